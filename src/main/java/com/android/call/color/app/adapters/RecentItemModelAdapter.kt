package com.android.call.color.app.adapters

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audio.RecentListItem
import android.content.ContentUris
import android.content.Intent
import android.provider.ContactsContract
import app.analytics.ScreenNames
import app.itemview.ContactSelectListener
import app.itemview.OverflowMenuClickListener
import app.selection.allSelectedIds
import com.android.call.color.app.dialogs.GroupedCallsDialog
import com.android.call.color.app.extensions.startContactDetailsIntent
import com.android.call.color.app.helpers.RecentsHelper
import com.android.call.color.commons.extensions.startActivitySafely
import com.android.call.color.commons.models.contacts.Contact
import app.ui.binding.RecentItemBinding2
import com.android.call.color.commons.activities.BaseSimpleActivity
import com.android.call.color.commons.helpers.ContactLoader
import com.android.call.color.commons.models.contacts.ContactDetail
import com.callerscreen.colorphone.themes.callflash.R
import recentmodels.CrossAdTypeToken

/**
 * The recents list: date headings and call rows. A tap on a call hands its contact and the ids of
 * the calls it groups to [contactSelectListener].
 */
class RecentItemModelAdapter(
    val activity: BaseSimpleActivity,
    val items: MutableList<Any>,
    val recyclerView: RecyclerView,
    val kind: Int = 0,
    val refreshListener: Any? = null,
    val showOverflow: Boolean = true,
    val contactSelectListener: ContactSelectListener? = null,
    val refreshCallback: (() -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var searchQuery = ""
    var analyticsSource = ScreenNames.RECENTS
    var overflowVisible = showOverflow

    /** The ids of the selected calls (the one whose menu is open). */
    val selectedPositions = LinkedHashSet<Int>()
    val selectedRecents: List<RecentListItem> get() = items.filterIsInstance<RecentListItem>().filter { it.entry.id in selectedPositions }
    val selectedNumber: String? get() = selectedRecents.firstOrNull()?.entry?.number

    fun select(item: RecentListItem) {
        selectedPositions.clear()
        selectedPositions.add(item.entry.id)
    }

    fun finishActionMode() {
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
            activity.startActivitySafely(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "${it.nameToDisplay} ${it.phoneNumbers.joinToString { number -> number.value }}"), null))
        }
        finishActionMode()
    }

    /** Deletes the selected calls (and those grouped under them) from the phone's call log. */
    fun removeFromHistory() {
        val ids = allSelectedIds
        RecentsHelper(activity).removeRecentCalls(ArrayList(ids), RemoveRecentsAction(this, ids, selectedRecents))
    }

    fun updateRecents(query: String, list: List<Any>) {
        searchQuery = query
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is CrossAdTypeToken) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 1) R.layout.item_letter_header else R.layout.item_recent_call
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is CrossAdTypeToken -> (holder.itemView as TextView).text = item.date
            is RecentListItem -> {
                val entry = item.entry
                val binding = RecentItemBinding2.bind(holder.itemView)
                val name = entry.name.ifEmpty { entry.number }
                binding.itemRecentsName.text = if (entry.rawIds.isEmpty()) name else "$name (${entry.rawIds.size + 1})"
                binding.itemRecentsDateTime.text = DateFormat.format("HH:mm", entry.timestamp * 1000L)
                binding.itemRecentsType.setImageResource(
                    when (entry.callType) {
                        2 -> R.drawable.ic_outgoing_call_vector
                        3 -> R.drawable.ic_missing_call
                        else -> R.drawable.ic_incoming_call_vector
                    }
                )
                binding.overflowMenuIcon.visibility = if (overflowVisible) android.view.View.VISIBLE else android.view.View.GONE
                binding.overflowMenuIcon.setOnClickListener(OverflowMenuClickListener(this, entry, item, binding))
                binding.root.setOnClickListener {
                    val ids = ArrayList(entry.rawIds).apply { add(entry.id) }
                    val detail = findContact(item)?.convertToContactDetail()
                        ?: ContactDetail(0, "", entry.photoUri, entry.number, 0, "", null, "", "", isDummyEntry = true)
                    contactSelectListener?.onContactSelected(detail, ids)
                }
            }
        }
    }
}
