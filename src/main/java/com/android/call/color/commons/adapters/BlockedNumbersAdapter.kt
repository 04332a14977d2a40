/*
 * Renders blockedNumbers in list order into plain holders that cache no views, so each bind looks
 * up the title and the remove icon by id. Removal goes through the activity's deleteBlockedNumber
 * before refreshItems is called.
 */
package com.android.call.color.commons.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.deleteBlockedNumber
import com.android.call.color.commons.models.BlockedNumber
import com.callerscreen.colorphone.themes.callflash.R

/** The blocked numbers: a tap edits one ([itemClick]); its remove icon unblocks it and tells [listener]. */
class BlockedNumbersAdapter(
    val activity: BaseActivity,
    val blockedNumbers: ArrayList<BlockedNumber>,
    val listener: RefreshListener?,
    val recyclerView: RecyclerView,
    val itemClick: (Any) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Told when the list changed. */
    interface RefreshListener {
        fun refreshItems()
    }

    override fun getItemCount() = blockedNumbers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_manage_blocked_number, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val blockedNumber = blockedNumbers[position]
        holder.itemView.requireViewById<TextView>(R.id.manage_blocked_number_title).text = blockedNumber.number
        // Listeners are set again on each bind, so a recycled holder acts on the number it now
        // shows.
        holder.itemView.setOnClickListener { itemClick(blockedNumber) }
        // Removing a number neither changes blockedNumbers nor notifies the adapter. The row stays
        // until the listener rebuilds the list, and with a null listener nothing refreshes.
        holder.itemView.requireViewById<android.view.View>(R.id.manage_blocked_number_remove).setOnClickListener {
            activity.deleteBlockedNumber(blockedNumber.number)
            listener?.refreshItems()
        }
    }
}
