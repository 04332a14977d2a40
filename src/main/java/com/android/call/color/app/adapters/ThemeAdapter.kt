/*
 * Backs one of three list kinds, picked once at construction and kept in adapterType: 0 shows
 * recent contacts, 1 shows featured theme groups and 2 shows fake calls. The first constructor
 * serves types 0 and 1 and stores two click callbacks. The second constructor always sets type 2
 * and keeps a Context in the slot that the first one fills with a callback. View holder creation
 * and binding both branch on adapterType rather than on per-item view types, so every item in one
 * instance must be of the class that type expects, or the casts in onBindViewHolder throw.
 */
package com.android.call.color.app.adapters

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemFakeCallBinding
import bindings.ItemGroupThemeBinding
import bindings.ItemRecentSearchBinding
import com.android.call.color.app.fragments.explore.GroupThemeHolder
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeData
import featured.GroupThemeDiffCallback
import holders.RecentSearchDiffCallback
import com.android.call.color.commons.adapters.BaseListAdapter
import com.android.call.color.commons.data.entities.FakeCallEntity
import com.android.call.color.commons.helpers.ContactImageHelper
import com.android.call.color.commons.models.contacts.RecentContact
import app.ads.view.setDebouncedClickListener
import app.fakecall.FakeCallDiffCallback
import app.fakecall.FakeCallViewHolder
import holders.RecentSearchHolder
import app.analytics.ImageLoader

class ThemeAdapter : BaseListAdapter<Any> {

    val adapterType: Int

    // The context for fake calls (type 2), otherwise the second click callback
    val contextOrViewDetail: Any

    /**
     * Called by the remove button of a recent contact and by a tap on a fake-call row.
     */
    val itemClickCallback: (Any) -> Unit

    /**
     * Only type 1 gets GroupThemeDiffCallback; any other value falls to RecentSearchDiffCallback.
     */
    constructor(onDeleteItems: (Any) -> Unit, onViewDetail: (Any) -> Unit, themeAdapterType: Int) : super(
        when (themeAdapterType) {
            1 -> GroupThemeDiffCallback()
            else -> RecentSearchDiffCallback()
        }
    ) {
        adapterType = themeAdapterType
        itemClickCallback = onDeleteItems
        contextOrViewDetail = onViewDetail
    }

    @Suppress("UNCHECKED_CAST")
    constructor(context: Context, onClickItem: (Any) -> Unit) : super(FakeCallDiffCallback() as DiffUtil.ItemCallback<Any>) {
        adapterType = 2
        contextOrViewDetail = context
        itemClickCallback = onClickItem
    }

    override fun submitList(list: MutableList<Any>?) {
        super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (adapterType) {
            0 -> {
                val binding = ItemRecentSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RecentSearchHolder(this, binding)
            }
            1 -> {
                val binding = ItemGroupThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GroupThemeHolder(this, binding)
            }
            else -> {
                val binding = ItemFakeCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FakeCallViewHolder(this, binding)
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
                // Shows the call start as 24-hour hours and minutes, for example 14:05, with no
                // date part.
                binding.itemRecentsDateTime.text = DateFormat.format("HH:mm", data.startTS).toString()
                val adapter = recentSearchHolder.adapter
                binding.removeItem.setDebouncedClickListener { adapter.itemClickCallback(data) }
                // A tap on the row itself invokes the stored second callback; this cast only holds
                // for adapters built with the first constructor.
                binding.root.setDebouncedClickListener {
                    @Suppress("UNCHECKED_CAST")
                    (adapter.contextOrViewDetail as (Any) -> Unit)(data)
                }
            }
            1 -> {
                val groupThemeHolder = holder as GroupThemeHolder
                groupThemeHolder.bindItem(getItem(position) as FeaturedThemeData)
            }
            else -> {
                val fakeCallViewHolder = holder as FakeCallViewHolder
                val data = getItem(position) as FakeCallEntity
                ImageLoader.loadImageCropped(data.image_thumb, fakeCallViewHolder.binding.ivImage)
                fakeCallViewHolder.binding.tvText.text = data.name
                val adapter = fakeCallViewHolder.adapter
                // This uses a plain click listener, unlike the debounced listeners used for recent
                // contacts.
                fakeCallViewHolder.binding.root.setOnClickListener { adapter.itemClickCallback(data) }
            }
        }
    }
}
