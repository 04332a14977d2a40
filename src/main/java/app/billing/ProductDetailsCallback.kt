package app.billing

import p5.BillingResult
import p5.ProductDetailsRecord
import p5.ProductDetailsResponseListener
import app.ui.PaymentResultCallback

class ProductDetailsCallback(
    val client: AppBillingClient,
    val listener: PaymentResultCallback?,
    val type: Int
) : ProductDetailsResponseListener {
    /**
     * The client is always updated before the listener; a null listener only skips the
     * notification.
     */
    override fun onProductDetailsResponse(
        result: BillingResult,
        list: ArrayList<ProductDetailsRecord>
    ) {
        // Type 0 handles in-app products, any other type handles subscriptions.
        when (type) {
            0 -> {
                client.onProductDetailsINAPPResponse(result, list)
                // Both branches pass the listener the same response code and converted list.
                listener?.onProductDetailsList(result.responseCode, list.toProductDetailsList())
            }

            else -> {
                client.onProductDetailsSubResponse(result, list)
                listener?.onProductDetailsList(result.responseCode, list.toProductDetailsList())
            }
        }
    }
}
