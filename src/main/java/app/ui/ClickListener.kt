package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.billing.AppBillingClient
import app.common.CursorUtil
import com.android.call.color.app.activities.PaymentActivity
import com.callerscreen.colorphone.themes.callflash.R

/**
 * Clicks of the Pro screen. Kind 0 and 1 close it, 2 (confirm after a purchase) closes it with
 * the result, 3 and 4 open the terms and the privacy policy, 5 buys the product.
 */
class ClickListener(private val activity: PaymentActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0, 1, 2 -> activity.finishWithPurchaseResult()
            3 -> openPage(R.string.terms_of_service_url)
            4 -> openPage(R.string.privacy_policy_url)
            5 -> {
                activity.pushActionEvent("click", "btn_continue")
                activity.binding.loadingViewPayment.visibility = View.VISIBLE
                AppBillingClient.getInstance().purchase(activity, CursorUtil.getProductId())
            }
        }
    }

    private fun openPage(url: Int) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(url))))
        } catch (e: Exception) {
            activity.showToast("Cannot open the page")
        }
    }
}
