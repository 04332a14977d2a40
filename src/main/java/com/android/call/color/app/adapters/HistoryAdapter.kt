/*
 * Lists a contact's calls with the date and time, an icon for the kind of call and the length of
 * each call; a tap on a row passes that call to itemClick.
 */
package com.android.call.color.app.adapters

import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audio.CallHistoryEntry
import com.android.call.color.commons.activities.BaseActivity
import com.callerscreen.colorphone.themes.callflash.R

/** A contact's calls: the day and time of each, its kind and how long it lasted. */
class HistoryAdapter(
    val activity: BaseActivity,
    items: ArrayList<*>,
    val recyclerView: RecyclerView? = null,
    val itemClick: (Any) -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Only CallHistoryEntry items are kept, in a new list, so later changes to the list passed in
    // do not reach the adapter.
    private val calls = items.filterIsInstance<CallHistoryEntry>()

    override fun getItemCount() = calls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_call_history, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val call = calls[position]
        val view = holder.itemView
        // The timestamp is taken as seconds and turned into milliseconds, so 1,000 becomes
        // 1,000,000 ms before formatting.
        view.requireViewById<TextView>(R.id.item_history_date).text = DateFormat.format("dd MMM yyyy, HH:mm", call.timestamp * 1000L)
        // A call of 0 seconds or less gets no duration text; 75 seconds shows as "01:15".
        view.requireViewById<TextView>(R.id.item_history_duration).text = if (call.duration > 0) DateUtils.formatElapsedTime(call.duration.toLong()) else ""
        view.requireViewById<ImageView>(R.id.item_history_type).setImageResource(
            when (call.callType) {
                // Only types 2 and 3 get their own icons; any other value, whether known or not,
                // shows the incoming icon.
                2 -> R.drawable.ic_outgoing_call_vector
                3 -> R.drawable.ic_missing_call
                else -> R.drawable.ic_incoming_call_vector
            }
        )
        view.setOnClickListener { itemClick(call) }
    }
}
