package app.billing

// Parts of AppBillingClient.kt moved here, verbatim, because they cannot compile yet (this file is
// listed in build/excluded.txt):
// - queryPurchaseHistory: PurchaseHistoryListener implements obfuscated library interfaces
//   (xc.a_2, pc.a0_2, vc.k_2) and BillingClientWrapper has no history query yet.
// - queryProductDetails: takes app.ui.PaymentResultCallback (needs PaymentActivity) and uses
//   ProductDetailsCallback, which implements obfuscated p5.* types and calls the missing
//   onProductDetailsINAPPResponse/onProductDetailsSubResponse.
// - the PaymentActivity binding updates that onPurchasesUpdated made in place; AppBillingClient now
//   calls PaymentListener.showPurchaseSuccess()/hideLoading(), which PaymentActivity can implement
//   with these lines.
// The members below belong inside class AppBillingClient.

import android.view.View
import app.ads.view.setGone
import app.ads.view.setVisible
import app.ui.PaymentResultCallback
import com.ads.control.billing.models.AppProduct
import com.android.call.color.app.activities.PaymentActivity
import playbilling.ProductBuilder
import playbilling.ProductDetailsParams
import playbilling.ProductDetailsRequestBuilder
import playbilling.PurchaseHistoryParams
import app.request.BillingRequest

class AppBillingClientUnbuilt {

    /**
     * Queries the purchase history.
     *
     * @param i1 1 for in-app products, anything else for subscriptions.
     */
    fun queryPurchaseHistory(i1: Int) {
        if (!billingClient.isReady()) {
            Log.e("AppBillingClient", "BillingClient is not ready")
            return
        }
        val iapProductType = if (i1 == 1) {
            "inapp"
        } else "subs"
        val params = PurchaseHistoryParams(0)
        params.productType = iapProductType
        billingClient.queryPurchaseHistoryAsync(
            BillingRequest(
                params),
            PurchaseHistoryListener(i1, iapProductType, null))
    }

    /**
     * Queries the details of the catalog's in-app products and subscriptions.
     *
     * @param callback handed to the response listeners, may be null.
     */
    fun queryProductDetails(callback: PaymentResultCallback?) {
        val products = productCatalog.productList
        if (products.isNullOrEmpty()) {
            return
        }
        val inAppProducts = ArrayList<AppProduct>()
        val subProducts = ArrayList<AppProduct>()
        for (product: AppProduct in products) {
            // Split products into in-app and subscription lists.
            if (product.productType == 1) {
                inAppProducts.add(product)
            } else if (product.productType == 2) {
                subProducts.add(product)
            }
        }

        // Query available Products details.
        if (!billingClient.isReady()) {
            Log.e("AppBillingClient", "BillingClient is not ready")
        } else if (inAppProducts.isEmpty()) {
            Log.e("AppBillingClient", "Product IAP list cannot be empty.")
        } else {
            Log.d("AppBillingClient", "Product IAP list: $inAppProducts")
            val productList = ArrayList<Any?>()
            for (product in inAppProducts) {
                val builder = ProductBuilder(0)
                builder.productId = product.productId
                builder.productType = "inapp"
                productList.add(builder.build())
            }
            val requestBuilder = ProductDetailsRequestBuilder(0)
            requestBuilder.setProductList(productList)
            val params = ProductDetailsParams(requestBuilder)
            billingClient.queryProductDetailsAsync(params,
                ProductDetailsCallback(this, callback, 0))
        }

        if (!billingClient.isReady()) {
            Log.e("AppBillingClient", "BillingClient is not ready")
        } else if (subProducts.isEmpty()) {
            Log.e("AppBillingClient", "Product SUBs list cannot be empty.")
        } else {
            val productList = ArrayList<Any?>()
            for (product in subProducts) {
                val builder = ProductBuilder(0)
                builder.productId = product.productId
                builder.productType = "subs"
                productList.add(builder.build())
            }
            val requestBuilder = ProductDetailsRequestBuilder(0)
            requestBuilder.setProductList(productList)
            val params = ProductDetailsParams(requestBuilder)
            billingClient.queryProductDetailsAsync(params,
                ProductDetailsCallback(this, callback, 1))
        }
    }

}

// From onPurchasesUpdated, purchase state 1 (purchased), after the purchase is saved:
fun PaymentActivity.showPurchaseSuccess() {
    val activity = this
                                    activity.binding.loadingView.visibility = View.GONE
                                    activity.binding.tvContinue.isEnabled = false
                                    activity.binding.viewPrice.setGone()
                                    activity.binding.purchaseSuccess.setVisible()
                                    activity.binding.tvContinue.setGone()
                                    activity.binding.tvConfirm.setVisible()
}

// From onPurchasesUpdated, USER_CANCELED:
fun PaymentActivity.hideLoading() {
    val activity = this
                    activity.binding.loadingView.visibility = View.GONE
}
