package purchases

/** The name the purchase callbacks give the purchase store. */
typealias PurchaseStore = app.store.PurchaseStore
