package playbilling

/** Builder of a consume call; [purchaseToken] names the purchase to consume. */
class ConsumeRequest(val kind: Int) {
    var purchaseToken: String? = null
}
