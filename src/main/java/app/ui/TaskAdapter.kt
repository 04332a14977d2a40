/*
 * Starts the splash interstitial through AdmobManager's splash loader, which holds the shared
 * flags and ad. Each call clears splashLoading and splashFinished, then takes one of three paths.
 * An active purchase goes straight to the callback's next action. An already loaded ad is handed
 * to a SplashRunnable after 300 ms. Otherwise a fresh load begins, with an optional timeout.
 * load() runs the same routine for AdManager2.PendingLoader.
 */
package app.ui

import admob.AdmobManager
import admob.SplashAdListener
import admob.SplashRunnable
import android.os.Handler
import android.util.Log
import app.analytics.ScreenNames
import app.billing.AppBillingClient
import com.android.call.color.app.activities.RoutingActivity
import java.util.Calendar
import app.ads.AdManager2

/**
 * Loads the splash interstitial: subject is the RoutingActivity, extra the ad unit id and amount
 * the loading timeout in milliseconds.
 */
class TaskAdapter(
    val subject: Any,
    val amount: Long,
    val extra: Any,
) : AdManager2.PendingLoader {

    override fun load() = loadSplashInterstitial()

    fun loadSplashInterstitial() {
        val activity = subject as RoutingActivity
        val key = extra as String
        val manager = AdmobManager.getInstance()
        val screenName = ScreenNames.SPLASH
        val callback = activity.adCallback
        val loader = manager.splashLoader
        // Both flags are reset before any branch, so values from an earlier attempt do not carry
        // into this one.
        loader.splashLoading = false
        loader.splashFinished = false
        Log.i(
            "SampleStudioAdmob",
            "loadSplashInterstitalAds  start time loading:" + Calendar.getInstance().timeInMillis +
                    "    ShowLoadingSplash:" + loader.showLoadingSplash
        )
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            Log.i("SampleStudioAdmob", "loadSplashInterstitalAds  next action to pro")
            callback?.onNextAction()
        } else if (loader.splashAd != null) {
            Handler().postDelayed(SplashRunnable(loader, activity, screenName, callback, 1), 300L)
        } else {
            loader.splashLoading = true
            // a timeout of zero or less skips the delayed fallback
            if (amount <= 0L) {
                loader.cancelPendingActions()
            } else {
                // The handler is kept in loader.timeoutHandler. For example, amount 5000 posts the
                // id 0 SplashRunnable five seconds after loading starts.
                val handler = Handler()
                loader.timeoutHandler = handler
                val runnable = SplashRunnable(loader, activity, screenName, callback, 0)
                handler.postDelayed(runnable, amount)
            }
            // splashLoading and showLoadingSplash are both true before loadSplashAd is called. The
            // listener gets the same activity, screen name and callback as the timeout runnable.
            loader.showLoadingSplash = true
            loader.loadSplashAd(activity, key, screenName, SplashAdListener(loader, activity, screenName, callback))
        }
    }
}
