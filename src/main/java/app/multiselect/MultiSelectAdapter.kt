/*
 * Base RecyclerView adapter for lists whose rows can be multi-selected under a contextual action
 * mode. Selection is stored as item keys, not positions, and every change goes through
 * setItemSelected, which redraws the row, can update the count title and ends the mode once
 * nothing is left selected. Subclasses supply the keys, the key-to-position lookup, the menu and
 * the mode hooks. ActionModeCallback, SelectableViewHolder and ItemLongClickListener all read and
 * write the fields declared here.
 */
package app.multiselect

import android.content.res.Resources
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.prepareForSelection
import com.android.call.color.commons.views.MyRecyclerView
import kotlin.math.min

abstract class MultiSelectAdapter(val activity: BaseActivity, val recyclerView: MyRecyclerView, val callback: ((Any) -> Unit)?, val allowSelection: Boolean)
    : RecyclerView.Adapter<SelectableViewHolder>() {

    /**
     * Set while the mode is on and null after it ends; finishActMode does nothing while it is
     * null.
     */
    var actionMode: ActionMode? = null
    var titleView: TextView? = null          // contextual toolbar title + selected item count

    init {
        activity.prepareForSelection()
    }

    val resources: Resources = activity.resources
    val inflater: LayoutInflater = activity.layoutInflater

    val selectedPositions = LinkedHashSet<Int>() // selected IDs, not positions
    var lastSelectedPosition = -1           // used to select every item between two selected items by using long press
    val actionModeCallback = ActionModeCallback(this)

    abstract fun getActionMenuId(): Int

    abstract fun prepareMenu(menu: Menu)

    abstract fun onMenuItemSelected(id: Int)

    abstract fun onActionModeStarted()

    abstract fun onActionModeEnded()

    abstract fun getTotalCount(): Int

    abstract fun isSelectable(position: Int): Boolean

    abstract fun getItemKey(position: Int): Int?

    abstract fun getPositionForId(key: Int): Int

    fun tagViewHolder(holder: SelectableViewHolder) {
        // Stores the holder as the row view's tag, so code that only has the View can find its
        // holder.
        holder.itemView.tag = holder
    }

    // positions of the selected keys that are still in the list, highest first
    fun getSelectedItemPositions(): ArrayList<Int> {
        // Callers treat -1 from getPositionForId as "key no longer in the list".
        val positions = ArrayList<Int>()
        selectedPositions.toList().forEach {
            val position = getPositionForId(it)
            if (position != -1) {
                positions.add(position)
            }
        }
        // Highest first, so each removal leaves the rows still to be handled in place: removing 5
        // before 2 keeps 2 valid.
        positions.sortDescending()
        return positions
    }

    /**
     * Each notifyItemRemoved assumes the data has already dropped that row; with descending input,
     * each position is still correct when it is notified.
     */
    fun removeSelectedItems(positions: ArrayList<Int>) {
        for (pos in positions) {
            notifyItemRemoved(pos)
        }

        finishActMode()
    }

    fun createViewHolder(view: View) = SelectableViewHolder(this, view)

    fun finishActMode() {
        actionMode?.finish()
    }

    /**
     * Rows for which isSelectable is false are skipped inside setItemSelected; the title updates
     * once at the end, and the range anchor is cleared.
     */
    fun selectAll() {
        val cnt = itemCount
        for (i in 0 until cnt) {
            setItemSelected(i, true, false)
        }

        lastSelectedPosition = -1
        updateTitleCount()
    }

    fun setupDragListener() {
        recyclerView.setupDragListener(SelectionDragListener(this))
    }

    fun setItemSelected(position: Int, select: Boolean, updateTitle: Boolean) {
        // Only selecting checks isSelectable, so a row can always be unselected even if it is no
        // longer selectable.
        if (select && !isSelectable(position)) {
            return
        }

        val key = getItemKey(position)
        // Rows with a null key can be neither selected nor unselected.
        if (key != null) {
            val selectedItemId = key
            val selectedKeys = selectedPositions
            // Nothing happens when the row is already in the requested state, so there is no
            // redraw or title update.
            if (select && selectedItemId in selectedKeys || !select && selectedItemId !in selectedKeys) {
                return
            }

            if (select) {
                selectedKeys.add(selectedItemId)
            } else {
                selectedKeys.remove(selectedItemId)
            }

            notifyItemChanged(position)
            if (updateTitle) {
                updateTitleCount()
            }

            // Removing the last key ends the action mode.
            if (selectedKeys.isEmpty()) {
                finishActMode()
            }
        }
    }

    fun updateTitleCount() {
        val selectableItemCount = getTotalCount()
        // Clamped so stale keys cannot push the count past the total, e.g. 7 keys with 5 items
        // shows 5 / 5.
        val currentCount = min(selectedPositions.size, selectableItemCount)

        val newTitle = "$currentCount / $selectableItemCount"
        // invalidate re-runs prepareMenu, so it is skipped when the text is unchanged.
        if (titleView?.text != newTitle) {
            titleView?.text = newTitle
            actionMode?.invalidate()        // update menu items
        }
    }
}
