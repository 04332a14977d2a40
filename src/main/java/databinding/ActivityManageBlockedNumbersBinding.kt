/*
 * Holds the screen's views so callers reach them as fields. inflate creates the layout and looks
 * each view up once, and getRoot returns the root view for the caller to attach.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.CheckedTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of activity_manage_blocked_numbers. */
class ActivityManageBlockedNumbersBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val blockHiddenNumbers: CheckedTextView,
    val blockUnknownNumbers: CheckedTextView,
    val addBlockedNumber: View,
    val manageBlockedNumbersList: RecyclerView,
    val manageBlockedNumbersPlaceholder: TextView,
    val manageBlockedNumbersPlaceholder2: TextView,
) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityManageBlockedNumbersBinding {
            // Inflated with no parent, so the root's layout parameters are not applied until the
            // caller attaches it.
            val root = inflater.inflate(R.layout.activity_manage_blocked_numbers, null, false)
            // requireViewById throws IllegalArgumentException when an id is missing, so a layout
            // that drops one of these views fails here rather than at first use; the arguments
            // follow the constructor's order.
            return ActivityManageBlockedNumbersBinding(root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.block_hidden_numbers),
                root.requireViewById(R.id.block_unknown_numbers), root.requireViewById(R.id.add_blocked_number),
                root.requireViewById(R.id.manage_blocked_numbers_list), root.requireViewById(R.id.manage_blocked_numbers_placeholder),
                root.requireViewById(R.id.manage_blocked_numbers_placeholder_2))
        }
    }
}
