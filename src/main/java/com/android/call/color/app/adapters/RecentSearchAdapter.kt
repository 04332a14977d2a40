package com.android.call.color.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads.view.setDebouncedClickListener
import com.android.call.color.commons.models.contacts.RecentContact
import com.callerscreen.colorphone.themes.callflash.R

/** The recent searches: a tap searches the contact again, its detail icon opens the contact. */
class RecentSearchAdapter(
    val itemClickCallback: (RecentContact) -> Unit,
    val contextOrViewDetail: (RecentContact) -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as RecentContact).id == (newItem as RecentContact).id

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recent_search, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contact = getItem(position) as RecentContact
        holder.itemView.requireViewById<TextView>(R.id.recent_search_name).text = contact.contact.nameToDisplay
        holder.itemView.setDebouncedClickListener(RecentSearchItemClick(this, contact))
        holder.itemView.requireViewById<android.view.View>(R.id.recent_search_detail).setDebouncedClickListener(RecentSearchMenuClick(this, contact))
    }
}
