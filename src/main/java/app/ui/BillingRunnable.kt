package app.ui

import android.app.Activity
import app.billing.AppBillingClient
import payments.PaymentCompletionListener

/**
 * Added with AppBillingClient.addCallback before initialize. Once billing is connected it queries
 * the in-app purchases again for [activity] (kind 2: the splash screen), then removes itself, so it
 * handles one connection only.
 */
class BillingRunnable(
    private val activity: Activity,
    private val client: AppBillingClient,
    private val kind: Int
) : PaymentCompletionListener {
    override fun onPaymentComplete() {
        // hasActivePurchase is read before the query starts, so BillingCallback compares against
        // the value from before the refresh.
        val instance = AppBillingClient.getInstance()
        val hasActivePurchase = instance.hasActivePurchase()
        instance.queryInAppPurchases(BillingCallback(kind, instance, activity, hasActivePurchase))
        client.callbacks.remove(this)
    }
}
