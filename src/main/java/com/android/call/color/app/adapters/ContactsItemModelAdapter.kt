/*
 * Shows letter headings and contact rows from its own copy of the items it is given. filterItems,
 * and updateContacts under the other name, replace that copy and redraw the whole list. A tap on a
 * contact row passes the row's contact to itemClick.
 */
package com.android.call.color.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContactItemBinding
import com.android.call.color.commons.activities.BaseSimpleActivity
import com.callerscreen.colorphone.themes.callflash.R
import listitems.ContactListItem
import listitems.LetterHeaderItem

/** The contacts list: letter headings and contact rows; a tap on a row hands its contact to [itemClick]. */
class ContactsItemModelAdapter(
    val activity: BaseSimpleActivity,
    items: MutableList<Any>,
    val recyclerView: RecyclerView,
    val listener: Any?,
    val itemClick: (Any) -> Unit,
    val flags: Int = 0,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A copy is kept, so the caller's list is not changed by filterItems clearing and refilling
     * this one.
     */
    private val items = ArrayList(items)
    var accentColor = 0
    var isSearching = false
    var searchText = ""

    /** Shows [list], the rows matching [text]. */
    fun filterItems(text: String, list: List<Any>) {
        searchText = text
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** [filterItems] under the name the search screen uses. */
    fun updateContacts(text: String, list: List<Any>) = filterItems(text, list)

    /** The list has no selection mode to end. */
    fun finishActionMode() = Unit

    override fun getItemCount() = items.size

    /**
     * Type 1 is a heading and type 0 is a contact row; onCreateViewHolder inflates the layout from
     * the same value.
     */
    override fun getItemViewType(position: Int) = if (items[position] is LetterHeaderItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 1) R.layout.item_letter_header else R.layout.item_contact_with_number
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is LetterHeaderItem -> (holder.itemView as TextView).text = item.letter.toString()
            is ContactListItem -> {
                val binding = ContactItemBinding.bind(holder.itemView)
                binding.contactName.text = item.contact.nameToDisplay
                // Only the first number is shown, and a contact with no numbers gets empty text.
                binding.contactNumber.text = item.contact.phoneNumbers.firstOrNull()?.value ?: ""
                // The listener is set again on every bind because recycled holders move to other
                // contacts.
                binding.root.setOnClickListener { itemClick(item.contact) }
            }
        }
    }
}
