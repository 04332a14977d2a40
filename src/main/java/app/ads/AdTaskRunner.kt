/*
 * Runs one of three deferred jobs, chosen by a mode integer. Modes 0 and 1 show a loaded
 * interstitial for AdManager once the host screen is resumed, and mode 2 drives the countdown on a
 * native full-screen ad. The runner keeps untyped fields whose meaning depends on the mode, and
 * run casts them back to match. Before showing, both show paths check the activity lifecycle. A
 * screen that is not resumed gets its loading dialog dismissed, an ad_show_fail log and an
 * onAdFailedToShow call instead of the ad. Mode 2 blocks with Thread.sleep and posts every UI
 * change through the ad's handler instead of touching views directly.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics2.AdsLogEventManager
import app.callback.AdCallback
import app.countdown.CountdownUpdater
import app.dispatch.RunnableDispatcher
import app.nativead.NativeFullScreenAd
import app.task.TaskRunnable2
import androidx.fragment.app.FragmentActivity
import app.tasks.ActivityHost
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdTaskRunner : Runnable {
    /**
     * Field roles per mode: in mode 0 these are AdManager, FragmentActivity, AdCallback, screen
     * and ad unit id. Mode 1 puts the InterstitialAd in extra. Mode 2 holds the activity, the
     * NativeFullScreenAd, the title, the countdown image and the close button.
     */
    private val mode: Int
    private val target: Any?
    private val context: Any?
    private val lock: Any?
    private val text: Any?
    private val extra: Any?

    // Modes 0 and 2
    constructor(
        target: Any?,
        context: Any?,
        lock: Any?,
        text: Any?,
        extra: Any?,
        mode: Int
    ) {
        // The caller's mode must match the argument layout that run expects for that mode, or the
        // casts in run throw ClassCastException.
        this.mode = mode
        this.target = target
        this.context = context
        this.lock = lock
        this.text = text
        this.extra = extra
    }

    // Mode 1
    constructor(
        adManager: AdManager,
        context: Context,
        callback: AdCallback?,
        interstitialAd: InterstitialAd,
        screen: String
    ) {
        // In this constructor text and extra swap meaning compared with mode 0: extra is the ad
        // and text is the screen.
        this.mode = 1
        this.target = adManager
        this.context = context
        this.lock = callback
        this.extra = interstitialAd
        this.text = screen
    }

    override fun run() {
        when (mode) {
            0 -> {
                val adManager = target as AdManager
                val context = context as FragmentActivity?
                val callback = lock as AdCallback?
                val screen = text as String
                val adUnitId = extra as String
                // Only a RESUMED activity may show the ad; STARTED, PAUSED or a null context all
                // take the failure branch.
                if (context?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                        // With a pending dismiss and a callback, the next action fires before the
                        // ad shows, and a dispatcher job of mode 5 is scheduled 1500 ms later. The
                        // single cancelHandler is created once and cleared of earlier posts, so
                        // only one such job is pending.
                        val advanced = adManager.hasPendingDismiss && callback != null
                        if (advanced) {
                            callback.onNextAction()
                            if (adManager.cancelHandler == null)
                                adManager.cancelHandler = android.os.Handler(android.os.Looper.getMainLooper())
                            else
                                adManager.cancelHandler!!.removeCallbacksAndMessages(null)
                            adManager.cancelHandler!!.postDelayed(RunnableDispatcher(5,adManager,context), 1500)
                        }
                    // interstitialAd is read again from the manager; if it is null, the runner
                    // skips showing and only advances the flow.
                    if (adManager.interstitialAd != null) {
                        Log.i("AppsGenzAdmob", "start show InterstitialAd ${context?.lifecycle?.currentState?.name}/${ProcessLifecycleOwner.get().lifecycle.currentState.name}")
                        // ad_show is logged after show() with a value of 0.0 and an empty
                        // currency.
                        adManager.cancelPendingActions()
                        adManager.interstitialAd!!.show(context!!)
                        AdsLogEventManager.logUserAdsEvent(adManager.appContext, screen, "interstitial", "ad_show",adUnitId, 0.0,
                            "")
                        adManager.splashPending = false
                    } else {
                        if (callback != null) {
                            if (adManager.loadingDialog != null) adManager.loadingDialog!!.dismiss()
                            // When advanced is true, onNextAction was already called above, so it
                            // is not called a second time here.
                            if (!advanced) callback.onNextAction()
                            adManager.splashPending = false
                        }
                    }
                } else {
                    // Background path: dismiss the dialog, clear splashPending, log ad_show_fail,
                    // then report an AdError with code 0 and domain CustomAds.
                    adManager.dismissDialog(context!!)
                    adManager.splashPending = false
                    AdsLogEventManager.logUserAdsEvent(adManager.appContext,screen, "interstitial","ad_show_fail",adUnitId,0.0,"")
                    // The also block hands the message string to onAdFailedToShow before Log.e
                    // receives it, so the callback and the log share one text.
                    Log.e("AppsGenzAdmob", "onShowSplash:  "+" show fail in background after show loading ad".also {
                        callback?.onAdFailedToShow(
                            AdError(0, it, "CustomAds")
                        )
                    })
                }
            }

            1 -> {
                val adManager = target as AdManager
                val context = context as Context
                val callback = lock as AdCallback?
                val interstitialAd = extra as InterstitialAd
                val screen = text as String
                // ActivityHost is assigned to a FragmentActivity variable, so any Context that is
                // not an ActivityHost fails this cast.
                val host: FragmentActivity? = context as ActivityHost?
                if (host?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                        // Unlike mode 0, a new Handler on the current looper posts a dispatcher
                        // job of mode 6 without cancelling earlier posts.
                        if (adManager.hasPendingDismiss){
                            if (callback != null) callback.onNextAction()
                            Handler().postDelayed(RunnableDispatcher(6,adManager,context), 1500)
                        }
                        Log.i("AppsGenzAdmob", "start show InterstitialAd ${host.lifecycle.currentState.name}/${ProcessLifecycleOwner.get().lifecycle.currentState.name}")
                        interstitialAd.show((context as Activity))
                        // The ad unit id comes from the InterstitialAd itself, because mode 1
                        // stores no separate id.
                        AdsLogEventManager.logUserAdsEvent(context, screen, "interstitial","ad_show",interstitialAd.adUnitId,0.0,"")
                    } else {
                        adManager.dismissDialog((context as Activity))
                        Log.e("AppsGenzAdmob", "showInterstitialAd:  "+" show fail in background after show loading ad".also {
                            callback?.onAdFailedToShow(
                                AdError(0, it, "CustomAds")
                            )
                        })
                        AdsLogEventManager.logUserAdsEvent(context, screen, "interstitial","ad_show_fail",interstitialAd.adUnitId,0.0,"")
                    }
            }

            2 -> {
                val activity = target as Activity
                val nativeAd = context as NativeFullScreenAd
                val titleView = lock as TextView
                val countdownView = text as ImageView
                val btnClose = extra as View
                // Counts 3, 2, 1: each tick posts CountdownUpdater with the current and total
                // seconds and then sleeps one second, so the loop takes about three seconds.
                var SECONDS_COUNTDOWN = 3
                try {
                    // A destroyed activity ends the loop early, and the check after the loop then
                    // skips the final post as well.
                    for (i in SECONDS_COUNTDOWN downTo 1) {
                        // Check if activity is destroyed before updating UI
                        if (activity.isDestroyed) break


                        // Update UI on main thread
                        nativeAd.handler.post(CountdownUpdater(i,SECONDS_COUNTDOWN,titleView))

                        // Wait for 1 second
                        Thread.sleep(1000)
                    }

                    // After a full countdown, TaskRunnable2 receives the title, the countdown
                    // image, the close button and code 10, and runs on the ad's handler.
                    if (!activity.isDestroyed) {
                        nativeAd.handler.post(
                           TaskRunnable2(titleView,countdownView,btnClose,10)
                        )
                    }

                } catch (e: InterruptedException) {
                    // An interrupted sleep ends the countdown, and the final post is never made.
                    Log.e("NativeFullScreenAd", "Countdown interrupted", e)
                }
            }
        }
    }

}
