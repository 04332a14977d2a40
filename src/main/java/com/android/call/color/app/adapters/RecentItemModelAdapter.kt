package com.android.call.color.app.adapters

import android.view.Menu
import android.view.ViewGroup
import android.widget.TextView
import app.audio.RecentListItem
import android.content.ContentUris
import android.content.Intent
import android.provider.ContactsContract
import app.analytics.ScreenNames
import app.itemview.ContactSelectListener
import app.multiselect.MultiSelectAdapter
import app.multiselect.SelectableViewHolder
import com.android.call.color.app.dialogs.GroupedCallsDialog
import com.android.call.color.app.extensions.startContactDetailsIntent
import com.android.call.color.app.helpers.RecentsHelper
import com.android.call.color.commons.extensions.shareContact
import com.android.call.color.commons.extensions.startActivitySafely
import com.android.call.color.commons.models.contacts.Contact
import com.android.call.color.commons.activities.BaseSimpleActivity
import com.android.call.color.commons.helpers.ContactLoader
import com.android.call.color.commons.models.contacts.ContactDetail
import com.android.call.color.commons.views.MyRecyclerView
import com.callerscreen.colorphone.themes.callflash.R
import recentmodels.CrossAdTypeToken
import util.getSimAccounts

/**
 * The recents list: date headings and call rows (bound by [BindViewHolderAction]). A tap on a call
 * hands its contact and the ids of the calls it groups to [contactSelectListener]
 * ([ContactClickAction]); a long press selects calls, whose removal asks first ([AskConfirmRemoveAction]).
 */
class RecentItemModelAdapter(
    activity: BaseSimpleActivity,
    val items: MutableList<Any>,
    recyclerView: MyRecyclerView,
    val kind: Int = 0,
    val refreshListener: Any? = null,
    val showOverflow: Boolean = true,
    val contactSelectListener: ContactSelectListener? = null,
    val refreshCallback: (() -> Unit)? = null,
) : MultiSelectAdapter(activity, recyclerView, null, false) {
    var searchQuery = ""
    var analyticsSource = ScreenNames.RECENTS
    var overflowVisible = showOverflow

    /** The names' text size in pixels (times and durations are drawn at 0.8 of it). */
    val textSize = resources.getDimension(R.dimen.recents_text_size)
    /** No detail format is set: a call's label follows its location. */
    val detailFormat: String? = null
    /** A call's SIM shows when the phone has more than one. */
    val showSim = activity.getSimAccounts().size > 1
    /** The row end's padding when the menu icon is hidden. */
    val rightPadding = resources.getDimensionPixelSize(R.dimen.recents_right_padding)

    val selectedRecents: List<RecentListItem> get() = items.filterIsInstance<RecentListItem>().filter { it.entry.id in selectedPositions }
    val selectedNumber: String? get() = selectedRecents.firstOrNull()?.entry?.number

    /** The call whose menu is open is the one its actions run on. */
    fun select(item: RecentListItem) {
        selectedPositions.clear()
        selectedPositions.add(item.entry.id)
    }

    fun finishActionMode() {
        finishActMode()
        selectedPositions.clear()
    }

    /** The phone's contact that has the call's number. */
    fun findContact(item: RecentListItem): Contact? =
        ContactLoader(activity).getContacts().firstOrNull { c -> c.phoneNumbers.any { it.matches(item.entry.number) } }

    fun updateOverflowVisibility(visible: Boolean) {
        overflowVisible = visible
        notifyDataSetChanged()
    }

    /** The calls grouped under the selected one. */
    fun showCallDetails() {
        selectedRecents.firstOrNull()?.let { GroupedCallsDialog(activity, ArrayList(it.entry.rawIds + it.entry.id)) }
        finishActionMode()
    }

    fun openContact(contact: Contact) {
        startContactDetailsIntent(activity, contact)
        finishActionMode()
    }

    fun editContact() {
        selectedRecents.firstOrNull()?.let { findContact(it) }?.let {
            activity.startActivitySafely(Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, it.rawId.toLong())))
        }
        finishActionMode()
    }

    fun shareContact() {
        selectedRecents.firstOrNull()?.let { findContact(it) }?.let {
            activity.shareContact(it.nameToDisplay, it.phoneNumbers.joinToString { number -> number.value })
        }
        finishActionMode()
    }

    /** Deletes the selected calls (and those grouped under them) from the phone's call log once the user confirms. */
    fun removeFromHistory() = AskConfirmRemoveAction(this).invoke()

    fun updateRecents(query: String, list: List<Any>) {
        searchQuery = query
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getActionMenuId() = R.menu.cab_recent_calls

    override fun prepareMenu(menu: Menu) {}

    override fun onMenuItemSelected(id: Int) {
        if (id == R.id.cab_remove) removeFromHistory()
    }

    // Rows bound in the selection mode toggle their selection when tapped, the others open their contact.
    override fun onActionModeStarted() = notifyDataSetChanged()

    override fun onActionModeEnded() = notifyDataSetChanged()

    override fun getTotalCount() = items.count { it is RecentListItem }

    override fun isSelectable(position: Int) = items.getOrNull(position) is RecentListItem

    override fun getItemKey(position: Int) = (items.getOrNull(position) as? RecentListItem)?.entry?.id

    override fun getPositionForId(key: Int) = items.indexOfFirst { (it as? RecentListItem)?.entry?.id == key }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is CrossAdTypeToken) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder =
        createViewHolder(inflater.inflate(if (viewType == 1) R.layout.item_letter_header else R.layout.item_recent_call, parent, false))

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        when (val item = items[position]) {
            is CrossAdTypeToken -> (holder.itemView as TextView).text = item.date
            is RecentListItem -> {
                holder.bind(item, true, true, BindViewHolderAction(this, item))
                tagViewHolder(holder)
            }
        }
    }
}

/** A call's contact opened with the ids of the calls it stands for, as [ContactClickAction] hands them. */
fun ContactSelectListener.onContactSelected(contactDetail: ContactDetail, contentIds: MutableList<Int>) =
    onContactSelected(contactDetail, ArrayList(contentIds))

/** Deletes the calls [ids] from the phone's call log, as [ConfirmRemoveResultAction] lists them. */
fun RecentsHelper.removeRecentCalls(ids: MutableList<Int>, callback: () -> Unit) = removeRecentCalls(ArrayList(ids), callback)
