// The parts of ThemeAdapter whose code cannot be built yet (see build/excluded.txt and the README).
package com.android.call.color.app.adapters

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemFakeCallBinding
import bindings.ItemRecentSearchBinding
import com.android.call.color.commons.adapters.BaseListAdapter
import com.android.call.color.commons.data.entities.FakeCallEntity
import com.android.call.color.commons.helpers.ContactImageHelper
import com.android.call.color.commons.models.contacts.RecentContact
import extensions.setDebouncedClickListener
import app.fakecall.FakeCallDiffCallback
import app.fakecall.FakeCallViewHolder
import holders.RecentSearchHolder
import app.analytics.ImageLoader

/**
 * One adapter serving three row layouts, chosen once by adapterType: 0 is recent searches, 1 is
 * group themes, and any other value is fake calls.
 */
class ThemeAdapterUnbuilt : BaseListAdapter<Any> {

    val adapterType: Int

    val contextOrViewDetail: Any

    val itemClickCallback: (Any) -> Unit


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (adapterType) {
            0 -> {
                val binding = ItemRecentSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RecentSearchHolder(this, binding)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            0 -> {
                val recentSearchHolder = holder as RecentSearchHolder
                val data = getItem(position) as RecentContact
                val binding = recentSearchHolder.binding
                ContactImageHelper(binding.root.context).loadImage(
                    data.contact.photoUri,
                    binding.itemRecentsImage,
                    data.contact.nameToDisplay,
                    null
                )
                binding.itemRecentsName.text = data.contact.nameToDisplay
                // This is a 24-hour hour:minute with no date, so a call at 9:05 pm shows as
                // "21:05" whatever the day.
                binding.itemRecentsDateTime.text = DateFormat.format("HH:mm", data.startTS).toString()
                val adapter = recentSearchHolder.adapter
                // The remove button reports the item through the delete callback. A tap on the
                // whole row goes to the view-detail callback.
                binding.removeItem.setDebouncedClickListener { adapter.itemClickCallback(data) }
                binding.root.setDebouncedClickListener {
                    // This cast holds only because type 0 can be set only by the lambda
                    // constructor.
                    @Suppress("UNCHECKED_CAST")
                    (adapter.contextOrViewDetail as (Any) -> Unit)(data)
                }
            }
        }
    }
}
