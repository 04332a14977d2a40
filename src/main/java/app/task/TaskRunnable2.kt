package app.task

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics2.AdsLogEventManager
import app.nativead.NativeFullScreenAd
import app.resume.AppOpenManager
import app.resume.ResumeFullScreenCallback
import app.resume.ResumeLoadManager
import com.google.android.gms.ads.nativead.NativeAdView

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
            8 -> {
                val manager = first as ResumeLoadManager
                val activity = second as Activity
                val dialog = third as Dialog?
                val appOpenAd = manager.appOpenAd
                // The ad is shown only when both the ad and the activity reference exist. The
                // loading dialog is still considered for dismissal either way.
                if (appOpenAd != null && manager.activityRef != null) {
                    appOpenAd.setFullScreenContentCallback(ResumeFullScreenCallback(0, activity, manager))
                    manager.appOpenAd.show(manager.activityRef.get() as Activity?)
                    AdsLogEventManager.logUserAdsEvent(null, "on_resume", "openAd", "ad_show", null, 0.0, "")
                }
                // The dialog is dismissed only while its activity is alive and the dialog is
                // showing. Any exception from dismiss is printed and does not propagate.
                if (!activity.isDestroyed && dialog != null && dialog.isShowing) {
                    Log.d("AppLoadResumeManager", "dismiss dialog loading ad open: ")
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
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
                // Unlike kind 8, the activity may be null here, so it is checked before
                // isDestroyed.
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
                // INVISIBLE keeps the label's space in the layout, unlike GONE, so the icon and
                // button do not shift.
                label.visibility = View.INVISIBLE
                icon.visibility = View.VISIBLE
                button.isEnabled = true
            }
            11 -> {
                val appContainer = first as ViewGroup
                val nativeAdView = second as NativeAdView?
                val owner = third as NativeFullScreenAd
                // The reference is cleared after removal, so the owner holds no detached view.
                appContainer.removeView(nativeAdView)
                owner.adView = null
            }
        }
    }
}
