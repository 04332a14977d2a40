package payments

/** Registered with AppBillingClient.addCallback; runs once billing is connected. */
interface PaymentCompletionListener {
    fun onPaymentComplete()
}
