/*
 * When the task completes, whatever its result, this sets up billing in one of two ways. If the
 * client does not need a restore, it is initialized with a config naming the current product.
 * Otherwise the existing in-app purchases are queried. In both cases the splash ad and initial
 * data load then start without waiting for billing.
 */
package app.ui

import androidx.appcompat.widget.BillingConfig
import app.billing.AppBillingClient
import app.common.CursorUtil
import com.ads.control.billing.models.AppProduct
import com.android.call.color.app.activities.RoutingActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RoutingCompleteListener(
    private val activity: RoutingActivity
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        val client = AppBillingClient.getInstance()
        if (!client.needsRestore) {
            val productId = CursorUtil.getProductId()
            val products = ArrayList<AppProduct>()
            val product = AppProduct(productId)
            products.add(product)

            val productIds =
                CursorUtil.getProductIds()
            val params = BillingConfig(
                products, productId, productIds, ArrayList<Any>()
            )
            // The callback is added before initialize, so it is already registered when
            // initialization starts.
            client.addCallback(
                BillingRunnable(
                    activity, client, 2
                )
            )
            client.initialize(activity, params)
        } else {
            val client1 = AppBillingClient.getInstance()
            // hasActivePurchase is read before the query starts and is passed to the callback
            // together with the client.
            val hasActivePurchase = client1.hasActivePurchase()
            client1.queryInAppPurchases(
                BillingCallback(
                    2, client1, activity, hasActivePurchase
                )
            )
        }
        activity.loadSplashAd()
        activity.viewModel.loadInitData(activity)
    }
}
