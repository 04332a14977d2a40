package app.payment

/** Receives the response code and the purchases (PurchaseResult) that a purchases query found. */
interface PaymentListener2 {
    fun onResultList(i: Int, p1: ArrayList<*>?)
}
