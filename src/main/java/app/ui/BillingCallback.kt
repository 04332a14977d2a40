package app.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.billing.AppBillingClient
import app.payment.PaymentListener2
import app.store.PurchaseStore

/**
 * Result of an in-app purchases query for [activity] (kind 2: the splash screen). On response code
 * 0 the purchases are saved; when that changes the paid state from [isPro], the activity is
 * recreated after 1000 ms so it routes with the new state.
 */
class BillingCallback(
    private val kind: Int,
    private val source: AppBillingClient,
    private val activity: Activity,
    private val isPro: Boolean
) : PaymentListener2 {
    override fun onResultList(i: Int, p1: ArrayList<*>?) {
        if (i == 0) {
            // p1!! throws if a success result arrives with a null list.
            PurchaseStore.savePurchases(p1!!)
            if (source.hasActivePurchase() != isPro) {
                Handler(Looper.getMainLooper()).postDelayed({
                    // The screen may have moved on during the delay.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.recreate()
                    }
                }, 1000)
            }
        }
    }
}
