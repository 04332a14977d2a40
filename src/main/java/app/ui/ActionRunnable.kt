package app.ui


import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ads.view.setGone
import app.ads.view.setVisible
import ads.loader.BooleanListener


import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.activities.PaymentActivity
import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity





/**
 * One Runnable serves many call sites. kind picks the action, and target must have the type that
 * branch casts to, or run throws ClassCastException. Any kind without a branch, 26 included,
 * reaches the last branch, which expects a DropdownIconDelegate; that branch waits in
 * ActionRunnableUnbuilt (material's end-icon internals), so here such a kind does nothing.
 */
class ActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as HomeActivity).recreate()
            1 -> {
                val activity = target as PaymentActivity
                // Purchase success: the loader, price and continue button are hidden, and the
                // success view and confirm button are shown. tvContinue is disabled before it is
                // hidden.
                activity.binding.loadingView.visibility = View.GONE
                activity.binding.tvContinue.isEnabled = false
                activity.binding.viewPrice.setGone()
                activity.binding.purchaseSuccess.setVisible()
                activity.binding.tvContinue.setGone()
                activity.binding.tvConfirm.setVisible()
            }
            3 -> {
                val activity = target as StartedChooseThemeActivity
                (activity.binding.viewPager2 as ViewPager2).setCurrentItem(1, false)
            }
            7 -> (target as BooleanListener).onChanged(true)
        }
    }
}
