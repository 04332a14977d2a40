/*
 * Each method builds Play Billing parameters from one of the app's request builders and hands them
 * to the client with a listener. Results come back on those listeners, and purchase updates come
 * back on the listener given at construction. The client's calls need a connection opened by
 * startConnection, and isReady reports whether it is up. A missing product type or token throws
 * IllegalArgumentException before the client is called.
 */
package playbilling

import android.app.Activity
import android.content.Context
import app.request.BillingRequest
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The app's handle on Play Billing: builds the client with pending purchases enabled and turns the
 * app's request builders into Play Billing parameters.
 */
class BillingClientWrapper(context: Context, listener: PurchasesUpdatedListener) {

    /**
     * This is the one client every method here uses. With pending purchases enabled, purchases
     * that are still pending can reach the listener.
     */
    private val client: BillingClient = BillingClient.newBuilder(context)
        .setListener(listener)
        .enablePendingPurchases()
        .build()

    fun isReady(): Boolean = client.isReady

    fun startConnection(listener: BillingClientStateListener) {
        client.startConnection(listener)
    }

    fun queryPurchasesAsync(request: BillingRequest, listener: PurchasesResponseListener) {
        // requireNotNull throws with this message when the request's productType was never set, so
        // no query is sent.
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(requireNotNull(request.params.productType) { "Product type must be set" })
            .build()
        client.queryPurchasesAsync(params, listener)
    }

    fun consumeAsync(listener: ConsumeResponseListener, request: ConsumeRequest) {
        // The token picks the purchase to consume. Once consumed, the item can be bought again.
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(requireNotNull(request.purchaseToken) { "Purchase token must be set" })
            .build()
        client.consumeAsync(params, listener)
    }

    fun acknowledgePurchase(request: AcknowledgeParams, listener: AcknowledgePurchaseResponseListener) {
        // Acknowledging keeps the store from refunding the purchase automatically. A null token
        // throws before any call is made.
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(requireNotNull(request.purchaseToken) { "Purchase token must be set" })
            .build()
        client.acknowledgePurchase(params, listener)
    }

    /**
     * Uses the same product-type check as queryPurchasesAsync, here for the history query.
     */
    fun queryPurchaseHistoryAsync(request: BillingRequest, listener: PurchaseHistoryResponseListener) {
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(requireNotNull(request.params.productType) { "Product type must be set" })
            .build()
        client.queryPurchaseHistoryAsync(params, listener)
    }

    fun queryProductDetailsAsync(request: ProductDetailsParams, listener: ProductDetailsResponseListener) {
        client.queryProductDetailsAsync(request.params, listener)
    }

    /** Starts the store's purchase flow for [details]; the outcome reaches the purchases listener. */
    fun launchBillingFlow(activity: Activity, details: ProductDetails) {
        // Wraps the single product into the one-element list that the flow parameters take.
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build())
    }
}
