/*
 * Dispatches on kind to one of several ad and view callbacks, casting the three captured arguments
 * to the types that kind expects, so each kind fixes what first, second and third must be and in
 * what order. Kinds 8 and 9 show a loaded app-open ad and then close a loading dialog, 10 and 11
 * adjust views, 12 and 13 report a failed load and fire a stored callback once, and 14 and 15
 * handle a resume ad being dismissed or shown. A kind not listed does nothing, and an argument of
 * the wrong type throws ClassCastException.
 */
package app.task

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.holder.LoadCallbackHolder
import app.action.ActionConsumer
import app.analytics2.AdsLogEventManager
import app.ads3.AdDialogs
import app.ads7.AppOpenAdLoader
import app.ads7.InterstitialAdLoader as InterFloorsAdLoader
import app.ads7.ResumeAdsManager
import app.nativead.NativeFullScreenAd
import app.resume.AppOpenManager
import app.resume.ResumeFullScreenCallback
import app.resume.ResumeLoadManager
import com.google.android.gms.ads.nativead.NativeAdView
import com.norravo.common.launcher.ads.common.readListOrDefault
import app.inter.InterstitialStarter
import mirevel.AdManager
import mirevel.RemoteConfigHelper
import java.util.Optional

/**
 * Runs one of several deferred actions, selected by [kind], with up to three captured arguments.
 */
class TaskRunnable2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The other kinds are in TaskRunnable2Unbuilt until what they use is in the build.
        when (kind) {
            // Kind 8 needs a ResumeLoadManager, a non-null Activity and an optional Dialog, and a
            // null second argument throws at the cast.
            8 -> {
                val manager = first as ResumeLoadManager
                val activity = second as Activity
                val dialog = third as Dialog?
                val appOpenAd = manager.appOpenAd
                // The ad is shown only when both the ad and the activity reference exist; it is
                // shown on the activity held by that reference, while the callback gets the
                // activity passed in.
                if (appOpenAd != null && manager.activityRef != null) {
                    appOpenAd.setFullScreenContentCallback(ResumeFullScreenCallback(0, activity, manager))
                    manager.appOpenAd.show(manager.activityRef.get() as Activity?)
                    AdsLogEventManager.logUserAdsEvent(null, "on_resume", "openAd", "ad_show", null, 0.0, "")
                }
                // The loading dialog is closed whether or not an ad was shown, only while the
                // activity is alive and the dialog is showing, and an exception from dismiss is
                // only printed.
                if (!activity.isDestroyed && dialog != null && dialog.isShowing) {
                    Log.d("AppLoadResumeManager", "dismiss dialog loading ad open: ")
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Unlike kind 8, the activity may be null, no activity reference is needed, the ad is
            // shown on the passed activity and the callback mode is 1 instead of 0.
            9 -> {
                val manager = first as AppOpenManager
                val activity = second as Activity?
                val dialog = third as Dialog?
                val appOpenAd = manager.appOpenAd
                if (appOpenAd != null) {
                    appOpenAd.setFullScreenContentCallback(ResumeFullScreenCallback(1, activity, manager))
                    manager.appOpenAd.show(activity)
                    AdsLogEventManager.logUserAdsEvent(activity, "open_app", "openAd", "ad_show", null, 0.0, "")
                }
                if (activity != null && !activity.isDestroyed && dialog != null && dialog.isShowing) {
                    Log.d("AppOpenManager", "dismiss dialog loading ad open: ")
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            10 -> {
                val label = first as TextView
                val icon = second as ImageView
                val button = third as View
                // INVISIBLE keeps the label's layout space, so the icon takes its place without
                // the layout shifting.
                label.visibility = View.INVISIBLE
                icon.visibility = View.VISIBLE
                button.isEnabled = true
            }
            11 -> {
                val appContainer = first as ViewGroup
                val nativeAdView = second as NativeAdView?
                val owner = third as NativeFullScreenAd
                // Clearing the owner's adView after removal keeps it from holding a view that is
                // no longer attached.
                appContainer.removeView(nativeAdView)
                owner.adView = null
            }
            12 -> {
                val loader = first as InterFloorsAdLoader
                val eventParam = second as String?
                val callbackHolder = third as LoadCallbackHolder
                Log.d("InterFloorsAdLoader", "loadAd: load failed")
                loader.logEvent("ad_load_failed", eventParam)
                // The stored Runnable, if present, goes to ActionConsumer(8); clearing the holder
                // afterwards makes a repeated run find null and skip it.
                Optional.ofNullable(callbackHolder.value as Runnable?).ifPresent(ActionConsumer(8))
                callbackHolder.value = null
            }
            13 -> {
                val loader = first as AppOpenAdLoader
                val eventParam = second as String?
                val callbackHolder = third as LoadCallbackHolder
                loader.logEvent("ad_load_failed", eventParam)
                // Same steps as kind 12 for the app-open loader, without the log line and with
                // ActionConsumer(9).
                Optional.ofNullable(callbackHolder.value as Runnable?).ifPresent(ActionConsumer(9))
                callbackHolder.value = null
            }
            14 -> {
                val manager = first as ResumeAdsManager
                val context = second as Context?
                val dialogHolder = third as LoadCallbackHolder
                // The pending ad and showing flag are reset before any reload, so the manager
                // reads as idle while the next ad loads.
                manager.pendingAd = null
                manager.isShowing = false
                Log.d("ResumeAdsManagerImpl", "onAdDismissedFullScreenContent.")
                // Reload is skipped when disable_ads_resume is true; otherwise, when
                // useDefaultAdUnits is false, units come from remote config under placementId,
                // falling back to the manager's own adUnits.
                if (!RemoteConfigHelper.getInstance().getBoolean("disable_ads_resume")) {
                    val useDefaultAdUnits = AdManager.getInstance().useDefaultAdUnits
                    val adUnits = manager.adUnits
                    manager.loadAds(
                        context,
                        if (!useDefaultAdUnits) RemoteConfigHelper.getInstance().readListOrDefault(manager.placementId, adUnits) else adUnits,
                        0
                    )
                }
                // Runs even when resume reload is disabled: starts the loader under
                // "default-load-inter", or the default loader when that key is absent.
                val adManager = AdManager.getInstance()
                (adManager.interLoaders.getOrDefault("default-load-inter", adManager.defaultInterLoader) as InterstitialStarter).startLoading()
                // The holder is cleared after dismissing so the same dialog is not dismissed
                // again.
                AdDialogs.dismiss(dialogHolder.value as Dialog?)
                dialogHolder.value = null
            }
            15 -> {
                val manager = first as ResumeAdsManager
                val dialogHolder = second as LoadCallbackHolder
                val eventParam = third as String?
                Log.d("ResumeAdsManagerImpl", "onAdShowedFullScreenContent.")
                // Here the holder is second and the event parameter third, the reverse of kind 14;
                // the show is tracked after the dialog closes, then the listener is told the
                // current placement.
                manager.pendingAd = null
                AdDialogs.dismiss(dialogHolder.value as Dialog?)
                dialogHolder.value = null
                manager.trackEvent("ad_show", eventParam)
                manager.showListener.onAdShown(manager.currentPlacement)
            }
        }
    }
}
