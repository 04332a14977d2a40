package app.payment

/**
 * A purchase screen registered in AppBillingClient.purchaseListeners; AppBillingClient reports the
 * outcome of a purchase flow to it.
 */
interface PaymentListener {
    fun showPurchaseError()

    fun showPurchaseSuccess()

    fun hideLoading()

    fun showToast(message: String)

    fun pushActionEvent(action: String, name: String)
}
