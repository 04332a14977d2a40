package playbilling

/** Builder of a purchases query; [productType] is "inapp" or "subs". */
class PurchaseQueryParams(val kind: Int) {
    var productType: String? = null
}
