package billing

import com.ads.control.billing.models.PurchaseResult

/**
 * Outcome of the last purchase event: [responseCode] 2 purchased, 3 failed or canceled, 4 pending,
 * with the purchase it concerns when there is one.
 */
class PurchaseData(val responseCode: Int, val purchase: PurchaseResult?)
