package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The remove-ads banner: tapping it opens the Pro screen, its close icon hides it. */
class ItemBannerRemoveAdsBinding(private val rootView: View, val icClose: ImageView) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ItemBannerRemoveAdsBinding(view, view.requireViewById(R.id.ic_close))
    }
}

/** The set-as-default screen: its button asks for the dialer role; the policy link. */
class LayoutSetDefaultBinding(
    private val rootView: LinearLayout,
    val btnSetDefault: TextView,
    val imCall: ImageView,
    val title: TextView,
    val tvContent: TextView,
    val tvPolicy: TextView,
    val variant: Int,
) : BindingBase {
    override fun getRoot(): View = rootView
}

/** The permission banner: allow opens the overlay permission, the close icon dismisses it. */
class OverlayLayoutBinding(private val rootView: LinearLayout, val btnAllow: TextView, val content: TextView, val tvDismiss: ImageView, val variant: Int) : BindingBase {
    override fun getRoot(): View = rootView
}
