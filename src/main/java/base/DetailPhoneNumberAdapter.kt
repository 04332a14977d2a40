/*
 * RecyclerView list of a contact's phone numbers. ListAdapter diffs each submitted list. Each
 * bound row shows the number and sends taps on its two call buttons and its message button to the
 * three callbacks, passing along that row's number.
 */
package base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.commons.models.PhoneNumber
import com.callerscreen.colorphone.themes.callflash.R

/** A contact's numbers, each with a call from either SIM and a message. */
class DetailPhoneNumberAdapter(
    private val callSim1: (PhoneNumber) -> Unit,
    private val callSim2: (PhoneNumber) -> Unit,
    private val message: (PhoneNumber) -> Unit,
) : ListAdapter<PhoneNumber, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<PhoneNumber>() {
    /**
     * Rows are matched by normalizedNumber, so two entries with the same normalized number count
     * as one item when diffing.
     */
    override fun areItemsTheSame(oldItem: PhoneNumber, newItem: PhoneNumber) = oldItem.normalizedNumber == newItem.normalizedNumber

    /**
     * Relies on PhoneNumber's equals to decide whether a matched row must be rebound.
     */
    override fun areContentsTheSame(oldItem: PhoneNumber, newItem: PhoneNumber) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_detail_phone_number, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val number = getItem(position)
        val view = holder.itemView
        view.requireViewById<TextView>(R.id.detail_phone_number).text = number.value
        // Listeners are set again on every bind, so a recycled row calls back with its current
        // number, not the one it showed before.
        view.requireViewById<TextView>(R.id.detail_phone_call_sim_1).setOnClickListener { callSim1(number) }
        view.requireViewById<TextView>(R.id.detail_phone_call_sim_2).setOnClickListener { callSim2(number) }
        view.requireViewById<TextView>(R.id.detail_phone_message).setOnClickListener { message(number) }
    }
}
