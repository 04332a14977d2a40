/*
 * Receives the result of a splash interstitial load started through SplashLoader.loadSplashAd.
 * Either outcome first cancels the pending timeout and clears splashLoading. The splashFinished
 * flag lets only the first of this listener and the timeout runnable show the ad or move on.
 */
package admob

import android.app.Activity
import app.ads.callback.AdCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Ends a splash interstitial load: a loaded ad is shown; a failure goes on to the next screen. */
class SplashAdListener(
    val loader: SplashLoader,
    val activity: Activity,
    val screenName: String,
    val callback: AdCallback?,
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        // Dropping the timeout first keeps the mode-0 SplashRunnable from firing after the ad has
        // arrived.
        loader.cancelPendingActions()
        loader.splashLoading = false
        loader.splashAd = ad
        // Mode 1 runs at once on this thread: it shows the ad, or moves on if the activity is
        // finishing.
        if (!loader.splashFinished) SplashRunnable(loader, activity, screenName, callback, 1).run()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loader.cancelPendingActions()
        loader.splashLoading = false
        if (!loader.splashFinished) {
            // Set before the callback so any later SplashRunnable run returns at once.
            loader.splashFinished = true
            callback?.onNextAction()
        }
    }
}
