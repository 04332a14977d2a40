package admob

import android.app.Activity
import android.os.Handler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

/** The splash interstitial: its load state, the ad once loaded and the load timeout. */
class SplashLoader {
    var splashLoading = false
    var splashFinished = false
    var showLoadingSplash = false
    var splashAd: InterstitialAd? = null
    var timeoutHandler: Handler? = null

    /** Drops the pending timeout. */
    fun cancelPendingActions() {
        timeoutHandler?.removeCallbacksAndMessages(null)
        timeoutHandler = null
    }

    fun loadSplashAd(activity: Activity, adUnitId: String, screenName: String, listener: SplashAdListener) {
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), listener)
    }
}
