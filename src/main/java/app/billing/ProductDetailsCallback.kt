/*
 * Forwards a billing product-details response to the client handler picked by the constructor's
 * type, then passes the response code and the list, converted by PurchaseMapper, to the optional
 * listener.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import playbilling.ProductDetailsRecord
import app.ui.PaymentResultCallback

class ProductDetailsCallback(
    val client: AppBillingClient,
    val listener: PaymentResultCallback?,
    val type: Int
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(
        result: BillingResult,
        list: MutableList<ProductDetailsRecord>
    ) {
        // Type 0 handles in-app products, any other type handles subscriptions.
        when (type) {
            0 -> {
                client.onProductDetailsINAPPResponse(result, list)
                // The client is notified before the listener, a null listener is skipped, and the
                // list is copied into an ArrayList before conversion.
                listener?.onProductDetailsList(result.responseCode, PurchaseMapper.toProductDetailsList(ArrayList(list)))
            }

            else -> {
                client.onProductDetailsSubResponse(result, list)
                listener?.onProductDetailsList(result.responseCode, PurchaseMapper.toProductDetailsList(ArrayList(list)))
            }
        }
    }
}
