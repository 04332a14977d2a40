/*
 * Preloads and shows interstitial ads through one InterstitialAdHolder per controller, and skips
 * ads entirely while a purchase is active. showInterstitial displays an ad only when the holder
 * reports one loaded, which preloadInterstitial arranges. Otherwise it reports a failure, and the
 * caller's fail action runs.
 */
package app.ads6

import android.app.Activity
import android.util.Log
import app.ads.AdCallbackWrapper
import app.ads.AdManager2
import app.ads.BannerClickListener
import app.ads2.InterstitialAdHolder
import app.analytics.AdsSetup
import app.billing.AppBillingClient
import com.google.android.gms.ads.AdError

class InterstitialController {
    val interstitialHolder = InterstitialAdHolder()

    /**
     * Fetches only when the remote flag named by keyConfig is true, no ad is loaded and no
     * purchase is active.
     */
    fun preloadInterstitial(context : Activity, screen : String, keyConfig : String) {
        if (!AdsSetup.getRemoteBoolean(keyConfig))
            return
        if (interstitialHolder.isAdLoaded)   return
        if(AppBillingClient.getInstance().hasActivePurchase()) return
        interstitialHolder.fetchAd(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", screen, null)
    }
    fun showInterstitial(activity : Activity, screen : String, onNextAction: BannerClickListener,onFailAction: BannerClickListener) {
        // Purchasers go straight to the next action, with no ad.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            onNextAction.invoke()
            return
        }
        val customAds = AdManager2.getInstance()
        // Type 2 with the fail action first, so a show failure runs onFailAction and the
        // next-action event runs onNextAction.
        val add = AdEventCallback(onFailAction, onNextAction,2)
        val add2 = interstitialHolder
        if (!add2.isAdLoaded) {
            Log.e("CustomAds", "forceShowInterstitial: ApInterstitialAd is not ready")
            // A made-up AdError with code -1 routes the not-ready case through the same failure
            // path.
            add.onAdFailedToShow(
                AdError(
                    -1, "ApInterstitialAd is not ready",
                    ""
                )
            )
        } else {
            // The wrapper carries the callback, the holder, the activity and the screen into the
            // admob show call.
            customAds.admob
                .showInterstitial(
                    activity, AdCallbackWrapper(
                     add,
                        true,
                      interstitialHolder,
                       activity,
                        screen,
                        2
                    ),
                    interstitialHolder.interstitialAd,
                    screen
                )
        }
    }
}
