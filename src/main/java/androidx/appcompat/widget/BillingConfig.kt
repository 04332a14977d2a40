package androidx.appcompat.widget

import com.ads.control.billing.models.AppProduct
import com.ads.control.billing.models.PurchaseResult

/**
 * The catalog AppBillingClient.initialize works from: the products it sells, the main product's
 * id, the ids of subscription products, and the purchases already known (PurchaseResult entries of
 * [knownPurchases]; other entries are skipped). Without a [security] key every purchase is accepted.
 */
class BillingConfig(
    products: List<AppProduct>,
    val productId: String?,
    subscriptionIds: List<*>?,
    knownPurchases: List<*>?
) {
    val productList: List<AppProduct> = ArrayList(products)

    val subscriptionIds: List<String> = subscriptionIds?.filterIsInstance<String>() ?: emptyList()

    /** Catalog products by product id. */
    val productsById: Map<String, AppProduct> = productList.associateBy { it.productId }

    /** Known in-app purchases; null when none were given. */
    var inAppList: List<PurchaseResult>? = knownPurchases?.filterIsInstance<PurchaseResult>()?.takeIf { it.isNotEmpty() }

    /** Known subscription purchases; null when none were given. */
    var subscriptionList: List<PurchaseResult>? = null

    /** Key that purchase signatures are checked against; null accepts every purchase. */
    var security: Security? = null

    /** [publicKey] is the app's Base64 RSA license key. */
    class Security(val publicKey: String?)
}
