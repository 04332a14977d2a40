package purchase

/** app.payment.PaymentListener under the name the Pro screen uses. */
typealias PaymentListener = app.payment.PaymentListener
