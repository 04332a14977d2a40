/*
 * Shows the calls of a conference as a list in which nothing can be selected: every selection and
 * action-mode hook is empty or returns a negative answer. Rows come from the item_conference_call
 * layout, and each row's content is filled by a ConferenceCallBinder made from that row's call,
 * this adapter and its position.
 */
package com.android.call.color.app.adapters

import android.telecom.Call
import android.view.Menu
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ContactItemBinding2
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.views.MyRecyclerView
import com.bumptech.glide.Glide
import com.callerscreen.colorphone.themes.callflash.R
import app.multiselect.MultiSelectAdapter
import app.multiselect.SelectableViewHolder

class ConferenceCallsAdapter(
    activity: BaseActivity,
    recyclerView: MyRecyclerView,
    private val calls: ArrayList<Call>,
    itemClick: (Any) -> Unit
) : MultiSelectAdapter(activity, recyclerView, itemClick, false) {

    override fun onMenuItemSelected(i: Int) {}

    override fun getActionMenuId(): Int = 0

    override fun getItemCount(): Int = calls.size

    /**
     * Because this returns false for every position, the action menu id of 0 and the empty menu
     * hooks are never needed.
     */
    override fun isSelectable(i: Int): Boolean = false

    override fun getPositionForId(i: Int): Int = -1

    override fun getItemKey(i: Int): Int? = null

    override fun getTotalCount(): Int = calls.size

    override fun onActionModeStarted() {}

    override fun onActionModeEnded() {}

    override fun prepareMenu(menu: Menu) {}

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        val call = calls[position]
        // The two false arguments are passed for every row, whatever the call's state.
        holder.bind(call, false, false, ConferenceCallBinder(call, this, position))
        tagViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        val layout: ConstraintLayout = ContactItemBinding2.bindConferenceCall(
            inflater.inflate(R.layout.item_conference_call, parent, false)
        ).constraintRoot
        return createViewHolder(layout)
    }

    override fun onViewRecycled(holder: SelectableViewHolder) {
        val activity = this.activity
        // Glide.with refuses a destroyed activity, so clearing is skipped once the activity is
        // finishing or destroyed.
        if (!activity.isDestroyed && !activity.isFinishing) {
            val binding = ContactItemBinding2.bindConferenceCall(holder.itemView)
            val requestManager = Glide.with(activity)
            // Clears any pending or shown Glide load on this view so a recycled row does not show
            // another caller's picture.
            val imageView = binding.dragHandleIcon as ImageView
            requestManager.clear(imageView)
        }
    }
}
