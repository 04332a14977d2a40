package com.android.call.color.app.adapters

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audio.RecentListItem
import app.itemview.ContactSelectListener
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
                binding.root.setOnClickListener {
                    val ids = ArrayList(entry.rawIds).apply { add(entry.id) }
                    val contact = ContactLoader(activity).getContacts().firstOrNull { c -> c.phoneNumbers.any { it.matches(entry.number) } }
                    val detail = contact?.convertToContactDetail()
                        ?: ContactDetail(0, "", entry.photoUri, entry.number, 0, "", null, "", "", isDummyEntry = true)
                    contactSelectListener?.onContactSelected(detail, ids)
                }
            }
        }
    }
}
