package admob

import android.app.Activity
import app.ads.callback.AdCallback

/**
 * mode 0 is the load timeout: a load still running is given up and the app goes on. mode 1 shows
 * the loaded ad, or goes on when there is none.
 */
class SplashRunnable(
    val loader: SplashLoader,
    val activity: Activity,
    val screenName: String,
    val callback: AdCallback?,
    val mode: Int,
) : Runnable {
    override fun run() {
        if (loader.splashFinished) return
        val ad = loader.splashAd
        if (mode == 1 && ad != null && !activity.isFinishing) {
            loader.splashFinished = true
            loader.splashAd = null
            ad.show(activity)
        } else if (mode == 0 && !loader.splashLoading) {
            return
        } else {
            loader.splashFinished = true
            loader.splashLoading = false
            callback?.onNextAction()
        }
    }
}
