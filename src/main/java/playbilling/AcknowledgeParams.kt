package playbilling

/** Builder of an acknowledge call; [purchaseToken] names the purchase to acknowledge. */
class AcknowledgeParams(val kind: Int) {
    var purchaseToken: String? = null
}
