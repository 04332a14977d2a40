package ads.empty

import android.app.Activity
import ads.loader.Callback

class NoOpAdManager : AdBannerProvider {
    override fun isReady() = false

    override fun load(onLoadDone: Callback) {
        // Completes at once so callers waiting on load continue. isReady stays false.
        onLoadDone.onComplete()
    }

    override fun show(activity: Activity, onAdsClose: Runnable, showFlag: Boolean) {
    }

    override fun onFailed(message: String?) {
    }
}
