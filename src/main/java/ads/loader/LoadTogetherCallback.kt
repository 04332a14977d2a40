/*
 * Reports that one load has finished by logging this index and setting the helper's loaded flag at
 * that index to true.
 */
package ads.loader

import android.util.Log
import com.norravo.common.ads.adapter.base.LoadTogetherHelper

class LoadTogetherCallback(
    val index: Int,
    val helper: LoadTogetherHelper
) : Callback {
    override fun onLoaded() {
        Log.d("LoadTogetherHelper", "loadTogether: loaded $index")
        helper.loadedFlags[index].value = true
    }
}
