/*
 * Inflates fragment_detail_contact and gathers its views into one object, including the native ad
 * container bound through ShimmerNativeAdBinding. Every view is fetched with requireViewById,
 * which throws instead of returning null, so a layout that lacks any id fails at inflate time
 * rather than at first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShimmerNativeAdBinding
import com.android.call.color.commons.views.ItemAction
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_detail_contact. */
class DetailContactBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val contactName: TextView,
    val contactNumber: TextView,
    val itemCall: View,
    val itemMessage: View,
    val itemBlock: View,
    val tvBlock: TextView,
    val detailContact: RecyclerView,
    val nativeContainer: ShimmerNativeAdBinding,
    val callHistory: View,
    val historyList: RecyclerView,
    val seeAllHistory: View,
    val shareContact: ItemAction,
    val deleteContact: ItemAction,
    val avatar: ImageView,
) : BindingBase {
    /** [contactNumber] under the name the contact binder uses. */
    val phoneNumber: TextView get() = contactNumber

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DetailContactBinding {
            // When attach is true and parent is not null, LayoutInflater returns parent rather
            // than the new layout, so getRoot gives parent and every lookup below searches the
            // whole parent.
            val v = inflater.inflate(R.layout.fragment_detail_contact, parent, attach)
            // Arguments follow the constructor order. nativeContainer is bound from the
            // native_container view, not from the root.
            return DetailContactBinding(
                v, v.requireViewById(R.id.toolbar), v.requireViewById(R.id.contact_name), v.requireViewById(R.id.contact_number),
                v.requireViewById(R.id.item_call), v.requireViewById(R.id.item_message), v.requireViewById(R.id.item_block),
                v.requireViewById(R.id.tv_block), v.requireViewById(R.id.detail_contact), ShimmerNativeAdBinding.bind(v.requireViewById(R.id.native_container)),
                v.requireViewById(R.id.call_history), v.requireViewById(R.id.history_list), v.requireViewById(R.id.see_all_history),
                v.requireViewById(R.id.share_contact), v.requireViewById(R.id.delete_contact), v.requireViewById(R.id.avatar),
            )
        }
    }
}
