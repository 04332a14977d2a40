/*
 * Drives the contextual action mode for a MultiSelectAdapter. Starting it clears the selection,
 * installs a title view and inflates the adapter's menu; menu clicks and menu preparation are
 * passed to the adapter. Ending it unselects every row and resets the adapter's shared selection
 * fields. The enabled flag set here is what the other selection code checks to know whether the
 * mode is on.
 */
package app.multiselect

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import app.tasks.TitleLayoutParams
import com.android.call.color.app.activities.ActionClickListener
import com.callerscreen.colorphone.themes.callflash.R
import contacts.ActionModeCallbackBase

class ActionModeCallback(private val adapter: MultiSelectAdapter) : ActionModeCallbackBase() {
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        adapter.onMenuItemSelected(item.itemId)
        return true
    }

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu?): Boolean {
        // With a menu id of 0 the mode still starts, but enabled stays false and no title view or
        // menu is set up.
        if (adapter.getActionMenuId() == 0) {
            return true
        }

        adapter.selectedPositions.clear()
        enabled = true
        adapter.actionMode = actionMode

        adapter.titleView = (adapter.inflater.inflate(R.layout.actionbar_title, null) as TextView).apply {
            layoutParams = TitleLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT)
            adapter.actionMode!!.setCustomView(this)
            setOnClickListener(ActionClickListener(adapter, 17))
        }


        adapter.activity.menuInflater.inflate(adapter.getActionMenuId(), menu)
        adapter.titleView!!.setTextColor(adapter.resources.getColor(R.color.contentPrimary, null))
        adapter.onActionModeStarted()
        return true
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        adapter.prepareMenu(menu)
        return true
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {
        enabled = false
        // Iterates a copy because setItemSelected removes keys from the live set, which would
        // break iteration over it.
        val positions = adapter.selectedPositions.clone() as HashSet<Int>

        positions.forEach {
            // Keys whose item is no longer in the list map to -1 and are skipped; the clear below
            // drops them anyway.
            val pos = adapter.getPositionForId(it)
            if (pos != -1) {
                adapter.setItemSelected(pos, false, false)
            }
        }

        // The title is refreshed once here, since each unselect above passed updateTitle as false.
        adapter.updateTitleCount()
        adapter.selectedPositions.clear()

        adapter.titleView?.text = ""
        adapter.actionMode = null
        adapter.lastSelectedPosition = -1
        adapter.onActionModeEnded()
    }
}
