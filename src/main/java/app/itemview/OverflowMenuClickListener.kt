/*
 * Builds and shows the popup menu of a recent-call row. The row is selected in the adapter before
 * anything else, since every action object receives only the adapter and not the row. Entries are
 * hidden when the row lacks what they need, such as call ids or a matching contact, and each click
 * is routed to one action over the adapter.
 */
package app.itemview

import android.view.View
import android.widget.PopupMenu
import app.audio.CallHistoryEntry
import app.audio.RecentListItem
import app.ui.binding.RecentItemBinding2
import com.android.call.color.app.adapters.AskConfirmBlockAction
import com.android.call.color.app.adapters.PopupCallAction
import com.android.call.color.app.adapters.PopupDialAction
import com.android.call.color.app.adapters.PopupEditContactAction
import com.android.call.color.app.adapters.PopupOpenContactAction
import com.android.call.color.app.adapters.PopupRemoveAction
import com.android.call.color.app.adapters.PopupShareContactAction
import com.android.call.color.app.adapters.PopupShowDetailsAction
import com.android.call.color.app.adapters.RecentItemModelAdapter
import com.android.call.color.commons.dialogs.DialogRateFragment
import com.callerscreen.colorphone.themes.callflash.R

/** A call row's menu: its call is the selected one while the menu's actions run on it. */
class OverflowMenuClickListener(
    private val adapter: RecentItemModelAdapter,
    private val entry: CallHistoryEntry,
    private val item: RecentListItem,
    private val binding: RecentItemBinding2,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Selecting first is required: without it the actions below would run on whatever
        // selection the adapter already held.
        adapter.select(item)
        val contact = adapter.findContact(item)
        PopupMenu(adapter.activity, binding.overflowMenuAnchor).apply {
            inflate(R.menu.menu_recent_item_options)
            // Call details need at least one raw call id; an entry with an empty rawIds list hides
            // the item.
            menu.findItem(R.id.cab_show_call_details).isVisible = entry.rawIds.isNotEmpty()
            // A null contact lookup hides the view, edit and share items together.
            menu.findItem(R.id.cab_view_contact).isVisible = contact != null
            menu.findItem(R.id.cab_edit_contact).isVisible = contact != null
            menu.findItem(R.id.cab_share_contact).isVisible = contact != null
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.cab_call -> PopupCallAction(adapter).invoke()
                    R.id.cab_dial -> PopupDialAction(adapter).invoke()
                    R.id.cab_show_call_details -> PopupShowDetailsAction(adapter).invoke()
                    // The contact is checked again here because the captured value is nullable in
                    // the listener's lambda.
                    R.id.cab_view_contact -> contact?.let { PopupOpenContactAction(adapter, it).invoke() }
                    R.id.cab_edit_contact -> PopupEditContactAction(adapter).invoke()
                    R.id.cab_share_contact -> PopupShareContactAction(adapter).invoke()
                    // Blocking asks for confirmation first; AskConfirmBlockAction runs only from
                    // the dialog's positive callback, using the entry's number in the message.
                    R.id.cab_block_number -> DialogRateFragment(adapter.activity, adapter.activity.getString(R.string.block_contact),
                        adapter.activity.getString(R.string.block_numbers_confirmation, entry.number), R.string.block) { AskConfirmBlockAction(adapter).invoke() }
                    R.id.cab_remove -> PopupRemoveAction(adapter).invoke()
                    else -> return@setOnMenuItemClickListener false
                }
                // True marks the click as handled; ids not listed return false from the else
                // branch, so the menu passes them on.
                true
            }
            show()
        }
    }
}
