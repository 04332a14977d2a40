package app.ui

/** The purchases-query listener under the name the payment screen's callback finds it by. */
typealias PaymentListener2 = app.payment.PaymentListener2
