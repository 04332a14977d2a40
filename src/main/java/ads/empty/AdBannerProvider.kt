package ads.empty

import android.app.Activity
import ads.loader.Callback

/**
 * A full-screen native slot: load it, ask whether it is ready, show it (onAdsClose runs when it
 * closes or when there is nothing to show), and report failures.
 */
interface AdBannerProvider {
    fun isReady(): Boolean

    fun load(onLoadDone: Callback)

    fun show(activity: Activity, onAdsClose: Runnable, showFlag: Boolean)

    fun onFailed(message: String?)
}
