/*
 * Starts a call with the dialpad's trimmed text, read at the moment of the click. The type only
 * picks initCall's first argument: 0 for type 0, and 1 for any other value.
 */
package app.ui

import android.view.View
import app.ui.binding.DialpadBinding
import app.util2.AppHelpers
import com.android.call.color.app.activities.DialpadActivity

class DialpadKeyClickListener(
    private val activity: DialpadActivity,
    private val binding: DialpadBinding,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val dialpadInput = binding.dialpadInput
                activity.initCall(0, AppHelpers.getTrimmedText(dialpadInput))
            }
            else -> {
                val dialpadInput = binding.dialpadInput
                activity.initCall(1, AppHelpers.getTrimmedText(dialpadInput))
            }
        }
    }
}
