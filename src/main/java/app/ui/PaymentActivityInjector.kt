package app.ui

import com.android.call.color.app.activities.PaymentActivity

/** The graph's entry for injecting PaymentActivity. */
interface PaymentActivityInjector {
    fun injectPaymentActivity(activity: PaymentActivity) {}
}
