package app.store

import com.ads.control.billing.models.PurchaseResult

/**
 * The purchases the app has seen this process (PurchaseResult). Lists passed to [savePurchases]
 * replace the held ones; entries that are not PurchaseResult are skipped.
 */
object PurchaseStore {
    private val purchases = ArrayList<PurchaseResult>()

    /** A copy of the held purchases; changing it changes nothing until it is saved. */
    @JvmStatic
    @Synchronized
    fun getPurchases(): ArrayList<PurchaseResult> = ArrayList(purchases)

    @JvmStatic
    @Synchronized
    fun savePurchases(list: List<*>) {
        purchases.clear()
        list.forEach { if (it is PurchaseResult && !purchases.contains(it)) purchases.add(it) }
    }
}
