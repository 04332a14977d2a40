/*
 * An ad provider that is never ready and shows nothing, and that completes every load request at
 * once.
 */
package ads.empty

import android.app.Activity
import ads.loader.Callback
import app.ui.ActionRunnable

class NoOpAdManager : AdBannerProvider {
    override fun isReady() = false

    override fun load(onLoadDone: Callback) {
        onLoadDone.onComplete()
    }

    override fun show(activity: Activity, onAdsClose: ActionRunnable, showFlag: Boolean) {
    }

    override fun onFailed(message: String?) {
    }
}
