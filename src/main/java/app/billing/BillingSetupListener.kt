package app.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Passed to startConnection. On a successful setup the client is marked connected (needsRestore),
 * the registered callbacks run and the owned purchases are restored; a lost connection is retried
 * with a growing delay.
 */
class BillingSetupListener(private val client: AppBillingClient) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d("AppBillingClient", "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        client.retryDelayMs = 1000L
        client.needsRestore = true
        client.mainHandler.post(StateUpdateTask(client, 3))
        // Callbacks remove themselves while running, so a copy is iterated.
        ArrayList(client.callbacks).forEach { it.onPaymentComplete() }
        client.restorePurchases()
    }

    override fun onBillingServiceDisconnected() {
        Log.d("AppBillingClient", "onBillingServiceDisconnected")
        AppBillingClient.scheduleReconnect(client)
    }
}
