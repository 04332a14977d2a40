/*
 * Shows the speed-dial slots in a multi-select list and, when the delete action fires, blanks the
 * chosen slots in the managing activity before asking it to save them. Selection is tracked by
 * each DialpadKey's hashCode: getItemKey hands the hash out, and getPositionForId maps it back to
 * a list position, so a key must keep the same hash while it is selected. Only slots whose
 * isValid() is true can be selected, and each bound row gets a SpeedDialItemBind built from this
 * adapter and its item.
 */
package com.android.call.color.app.adapters

import android.view.Menu
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.activities.ManageSpeedDialActivity
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.views.MyRecyclerView
import com.android.call.color.commons.views.MyTextView
import com.callerscreen.colorphone.themes.callflash.R
import listeners.SpeedDialRemoveListener
import app.audio.DialpadKey
import app.multiselect.MultiSelectAdapter
import app.multiselect.SelectableViewHolder

class SpeedDialAdapter(
    activity: BaseActivity,
    val speedDialValues: List<DialpadKey>,
    val removeListener: SpeedDialRemoveListener,
    recyclerView: MyRecyclerView,
    itemClick: (Any) -> Unit
) : MultiSelectAdapter(activity, recyclerView, itemClick, false) {

    init {
        setupDragListener()
    }

    override fun getActionMenuId() = R.menu.cab_delete_only

    override fun onActionModeStarted() {}

    override fun prepareMenu(menu: Menu) {}

    override fun onActionModeEnded() {}

    override fun onMenuItemSelected(id: Int) {
        if (selectedPositions.isEmpty()) return
        when (id) {
            R.id.cab_delete -> {
                // Selected positions hold item hash codes rather than indexes, so the filter
                // matches them against each key's hashCode and keeps the ids of the matching
                // slots.
                val ids = speedDialValues.filter { selectedPositions.contains(it.hashCode()) }
                    .map { it.id }
                    .toMutableList() as ArrayList<Int>
                val speedDialActivity = removeListener as ManageSpeedDialActivity
                // Clear the selected entries in the activity's list, then let it persist them
                for (speedDialId in ids) {
                    // This edits the activity's own list, not this adapter's, and first throws if
                    // no entry there carries the id.
                    val speedDial = speedDialActivity.speedDialValues.first { it.id == speedDialId }
                    speedDial.displayName = ""
                    speedDial.number = ""
                }
                // This must come after the blanking loop so the saved state already has the
                // emptied name and number; closing the action mode afterwards ends the selection.
                speedDialActivity.updateSpeedDial()
                finishActMode()
            }
        }
    }

    override fun getItemCount() = speedDialValues.size

    override fun isSelectable(position: Int) = speedDialValues[position].isValid()

    override fun getPositionForId(id: Int) = speedDialValues.indexOfFirst { it.hashCode() == id }

    override fun getItemKey(position: Int) = speedDialValues.getOrNull(position)?.hashCode()

    override fun getTotalCount() = speedDialValues.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        val view = inflater.inflate(R.layout.item_speed_dial, parent, false)
            ?: throw NullPointerException("rootView")
        return createViewHolder(view as MyTextView)
    }

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        val viewHolder = holder as SelectableViewHolder
        val item = speedDialValues[position]
        viewHolder.bind(item, allowSingleClick = true, allowLongClick = true, SpeedDialItemBind(this, item))

        tagViewHolder(viewHolder)
    }
}
