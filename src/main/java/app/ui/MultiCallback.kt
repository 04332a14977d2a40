/*
 * Receives a billing purchase list for one of three screens picked by bc, saves the purchases and
 * schedules a refresh when the pro state has changed. source must be the AppBillingClient and
 * payload the screen: 0 HomeActivity, 1 MainActivity, any other value RoutingActivity. isPro is
 * the state given at construction. A runnable is posted on that screen's handler one second later
 * only when hasActivePurchase() now differs from it.
 */
package app.ui

import app.billing.AppBillingClient
import app.payment.PaymentListener2
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.activities.MainActivity
import com.android.call.color.app.activities.RoutingActivity
import purchases.PurchaseStore

class MultiCallback(val bc: Int, val source: Any, val payload: Any, val isPro: Boolean) : PaymentListener2 {
    override fun onResultList(i: Int, p1: ArrayList<*>?) {
        when (bc) {
            0 -> {
                val billing = source as AppBillingClient
                val homeActivity = payload as HomeActivity
                val responseCode = i
                // Only response code 0 saves anything, and then p1 must be non-null. Example:
                // isPro false with a purchase now active gives true != false, so the refresh is
                // posted.
                if (responseCode == 0) {
                    PurchaseStore.savePurchases(p1!!)
                    if (billing.hasActivePurchase() != isPro) {
                        homeActivity.mHandler.postDelayed(PaymentRefreshRunnable(homeActivity, 0), 1000)
                    }
                }
            }
            1 -> {
                val billing = source as AppBillingClient
                val mainActivity = payload as MainActivity
                val responseCode = i
                if (responseCode == 0) {
                    PurchaseStore.savePurchases(p1!!)
                    if (billing.hasActivePurchase() != isPro) {
                        mainActivity.mHandler.postDelayed(MainActivityRunnable(mainActivity, 1), 1000)
                    }
                }
            }
            else -> {
                val billing = source as AppBillingClient
                val loadingActivity = payload as RoutingActivity
                val responseCode = i
                if (responseCode == 0) {
                    PurchaseStore.savePurchases(p1!!)
                    if (billing.hasActivePurchase() != isPro) {
                        loadingActivity.handler.postDelayed(RoutingNavigationRunnable(loadingActivity, 2), 1000)
                    }
                }
            }
        }

    }
}

/** The splash's names for its refresh (RoutingCompleteListener): ActivityLaunchCallback hands its query to MultiCallback. */
typealias BillingRunnable = ActivityLaunchCallback
typealias BillingCallback = MultiCallback
