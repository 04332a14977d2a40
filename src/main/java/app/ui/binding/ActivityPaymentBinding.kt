/*
 * Inflates the Pro screen's layout and hands its twelve views to the constructor in the order the
 * parameters are declared. The activity then reads fields such as loadingViewPayment, which the
 * click handler shows while a purchase runs.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of activity_payment: the Pro screen's price, buy and confirm buttons, links and loaders. */
class ActivityPaymentBinding(
    private val rootView: View,
    val ivClose: ImageView,
    val viewPrice: View,
    val priceDiscount: TextView,
    val pricesOriginal: TextView,
    val retrieveStore: TextView,
    val purchaseSuccess: TextView,
    val tvContinue: TextView,
    val tvConfirm: TextView,
    val tvTermsOfService: TextView,
    val tvPrivacyPolicies: TextView,
    val loadingView: ProgressBar,
    val loadingViewPayment: ProgressBar,
) : ViewBinding {
    /**
     * Returns the inflated root the other fields were found in.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java call inflate on the class itself, without going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPaymentBinding {
            // No parent is given and attachToRoot is false, so the root is not on screen until the
            // caller adds it.
            val root = inflater.inflate(R.layout.activity_payment, null, false)
            // Arguments are positional: swapping two TextView lookups still compiles but binds the
            // wrong views. Any missing id throws NullPointerException at its !!.
            return ActivityPaymentBinding(
                root,
                root.findViewById(R.id.iv_close)!!,
                root.findViewById(R.id.view_price)!!,
                root.findViewById(R.id.price_discount)!!,
                root.findViewById(R.id.prices_original)!!,
                root.findViewById(R.id.retrieve_store)!!,
                root.findViewById(R.id.purchase_success)!!,
                root.findViewById(R.id.tv_continue)!!,
                root.findViewById(R.id.tv_confirm)!!,
                root.findViewById(R.id.tv_terms_of_service)!!,
                root.findViewById(R.id.tv_privacy_policies)!!,
                root.findViewById(R.id.loading_view)!!,
                root.findViewById(R.id.loading_view_payment)!!,
            )
        }
    }
}
