package app.dispatch

import app.billing.AppBillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Relays a library callback to [target]; kind 20 hands purchase updates to an AppBillingClient.
 */
class ListenerRelay(val target: Any, val kind: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        (target as AppBillingClient).onPurchasesUpdated(billingResult, purchases)
    }
}
