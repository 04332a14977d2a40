/*
 * Shows the rewarded ad held in adManager and then runs the caller's next action, waiting for the
 * ad to load when needed. Both caller actions are wrapped in one type 0 AdEventCallback. With no
 * ad config, the next action runs at once. With a loaded ad, AdManager2 shows it. Otherwise a
 * fetch starts, a loading dialog appears, and a timeout runnable and a reward load callback are
 * armed. Those two share one AtomicBoolean, the holder and the wrapped callback.
 */
package app.ads6

import android.os.Handler
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads.AdCallback
import app.ads.AdManager2
import app.ads.BannerClickListener
import app.ads.RewardLoadCallback
import app.ads2.RewardedAdHolder
import app.analytics.AdsSetup
import app.dialog.LoadingAdsDialog
import app.tasks.DelayedShowRunnable
import java.util.concurrent.atomic.AtomicBoolean

class ForceInterstitialController {
    /**
     * This must be assigned before use; while it is null, each call runs only onFailAction.
     */
    var adManager: RewardedAdHolder? = null
    fun forceShowInterstitial(context : FragmentActivity , screen : String, onNextAction: BannerClickListener, onFailAction: BannerClickListener) {
        // When this remote flag is true, the shared isTimeoutRunning flag is neither set nor
        // checked, and the value is also passed to the load callback and to forceShowRewardAd.
        val value = AdsSetup.getRemoteBoolean(
            "enable_reward_should_reload"
        )
        if ((adManager == null)) {
            onFailAction.invoke()
            return
        }
        val customAds = AdManager2.getInstance()
        val add: AdCallback = AdEventCallback(onNextAction, onFailAction, 0)
        val shouldReload = value
        // With no config, nothing is loaded or shown, and the type 0 wrapper's next action invokes
        // onNextAction.
        if (AdManager2.getInstance().adConfig == null) {
            Log.i("CustomAds", "forceShowInterstitial: ignore by adConfig null")
            add.onNextAction()
        } else {
            if (!adManager!!.isAdLoaded) {
                // Another call's timeout is pending and reloads are off, so this call returns
                // without running either action.
                if (customAds.isTimeoutRunning && !shouldReload) {
                    Log.e("CustomAds", "forceShowInterstitial: ApInterstitialAd is not ready, start time out is running")
                    return
                }
                Log.e("CustomAds", "forceShowInterstitial: ApInterstitialAd is not ready, start time out")
                // A fetch starts only if none is in progress, so repeated calls during a load do
                // not request again.
                if (!adManager!!.isLoading) {
                    adManager!!.fetchAd(
                        context,
                        "YOUR_REWARD_AD_UNIT_ID",
                        screen
                    )
                }
                if (!shouldReload) {
                    customAds.isTimeoutRunning = true
                }
                val timeout = AdManager2.getInstance().adConfig.timeoutMillis
                // A timeout of zero or less clears pending work on the shared handler and returns
                // with isTimeoutRunning as set above, showing no dialog and running no action.
                if (timeout <= 0) {
                    customAds.timeoutHandler?.removeCallbacksAndMessages(null)
                    return
                }
                // Handler() binds to the calling thread's Looper, so this path needs a thread that
                // has one, such as the main thread.
                customAds.timeoutHandler = Handler()
                val aPAdsDialog = customAds.admob
                // Loading dialog shown while the ad is awaited
                try {
                    // A dialog failure is only logged, so the timeout and loader are still set up.
                    aPAdsDialog.loadingDialog = LoadingAdsDialog(context, 1)
                    aPAdsDialog.loadingDialog.setCancelable(false)
                    aPAdsDialog.loadingDialog.show()
                } catch (e: Exception) {
                    Log.i("StudioAdmob", "showDialogStart: show dialog start error", e)
                }
                val atomicBoolean = AtomicBoolean(false)
                customAds.timeoutRunnable = DelayedShowRunnable(
                    customAds, add, adManager!!, atomicBoolean, context, 2
                )
                // Replaces any loader already on the holder with one tied to this call's callback,
                // screen and reload mode.
                adManager!!.rewardedLoader=RewardLoadCallback(
                    customAds,
                   adManager!!,
                    atomicBoolean,
                    add,
                    context,
                    screen,
                    shouldReload
                )
                // Posted only after both the runnable and the loader are in place.
                customAds.timeoutHandler?.postDelayed(customAds.timeoutRunnable, timeout)
                return
            }
        // The ad is already loaded, so AdManager2 shows it with the wrapped callback.
        customAds.forceShowRewardAd(context, add, adManager!!, shouldReload, "YOUR_REWARD_AD_UNIT_ID", screen)
        return
        }
    }
}
