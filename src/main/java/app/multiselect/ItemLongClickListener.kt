/*
 * Handles a long press on a list row. For selectable rows it starts multi-select if needed and
 * extends the selection; otherwise it behaves like a tap.
 */
package app.multiselect

import android.view.View
import kotlin.math.max
import kotlin.math.min

class ItemLongClickListener(private val selectable: Boolean, private val holder: SelectableViewHolder, private val item: Any) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        if (selectable) {
            with(holder) {
                val curPosition = adapterPosition
                // Starting the mode runs onCreateActionMode, which clears any earlier selection
                // before this row is added.
                if (!adapter.actionModeCallback.enabled) {
                    adapter.activity.startActionMode(adapter.actionModeCallback)
                }

                adapter.setItemSelected(curPosition, true, true)
                adapter.recyclerView.setDragSelectActive(curPosition)
                // select everything between the previous long press and this one
                if (adapter.lastSelectedPosition != -1) {
                    val min = min(adapter.lastSelectedPosition, curPosition)
                    val max = max(adapter.lastSelectedPosition, curPosition)
                    for (i in min..max) {
                        adapter.setItemSelected(i, true, false)
                    }
                    adapter.updateTitleCount()
                }

                adapter.lastSelectedPosition = curPosition
            }
        } else {
            holder.handleClick(item)
        }
        // Returning true consumes the press, so no click follows it.
        return true
    }
}
