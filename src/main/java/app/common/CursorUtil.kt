package app.common

/**
 * Ids of the products the app sells through Play Billing. The store ids are not in the tree; they
 * can be set with the system properties "billing.product_id" and "billing.subs_product_ids"
 * (comma separated).
 */
object CursorUtil {
    private const val DEFAULT_PRODUCT_ID = "remove_ads"

    /** Id of the in-app product that the Pro screen sells. */
    @JvmStatic
    fun getProductId(): String = System.getProperty("billing.product_id", DEFAULT_PRODUCT_ID)

    /** Ids of the subscription products; empty when none are set. */
    @JvmStatic
    fun getProductIds(): ArrayList<String> {
        val ids = ArrayList<String>()
        System.getProperty("billing.subs_product_ids", "").split(',').forEach { id ->
            if (id.isNotBlank()) ids.add(id.trim())
        }
        return ids
    }

    /** [getProductId] and [getProductIds] under the names home uses. */
    @JvmStatic
    fun getInAppProductId(): String = getProductId()

    @JvmStatic
    fun getSubsProductIds(): ArrayList<String> = getProductIds()
}
