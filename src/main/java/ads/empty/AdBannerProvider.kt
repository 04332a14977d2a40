package ads.empty

import android.app.Activity
import ads.loader.Callback
import ads.loader.StringListener
import app.ui.ActionRunnable

/**
 * A full-screen native slot: load it, ask whether it is ready, show it (onAdsClose runs when it
 * closes or when there is nothing to show), report failures, and take the placement it shows for
 * (onMessage).
 */
interface AdBannerProvider : StringListener {
    fun isReady(): Boolean

    fun load(onLoadDone: Callback)

    fun show(activity: Activity, onAdsClose: ActionRunnable, showFlag: Boolean)

    fun onFailed(message: String?) {}

    override fun onMessage(message: String?) {}
}
