package playbilling

/** Builder of a purchase history query; like a purchases query, it names the product type. */
typealias PurchaseHistoryParams = PurchaseQueryParams
