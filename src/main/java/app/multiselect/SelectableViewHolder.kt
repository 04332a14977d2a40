/*
 * Wires one selectable row's taps and long presses to its MultiSelectAdapter. A tap becomes either
 * a selection toggle or a call to the adapter's item callback.
 */
package app.multiselect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.fakecall.ItemClickHandler

class SelectableViewHolder(val adapter: MultiSelectAdapter, view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @JvmField
        val defaultViewType = 0
    }

    fun bind(any: Any, allowSingleClick: Boolean, allowLongClick: Boolean, callback: (itemView: View, adapterPosition: Int) -> Unit) {
        // The caller fills the row's views before the listeners are set.
        callback.invoke(itemView, adapterPosition)
        if (allowSingleClick) {
            // A tap calls the adapter's callback, or toggles the row while the action mode is on.
            if (adapter.callback != null || adapter.actionModeCallback.enabled || adapter.allowSelection) {
                itemView.setOnClickListener(ItemClickHandler(1, this, any))
            }
            itemView.setOnLongClickListener(ItemLongClickListener(allowLongClick, this, any))
        } else {
            // Clearing both listeners keeps a recycled row from acting on the item it showed
            // before.
            itemView.setOnClickListener(null)
            itemView.setOnLongClickListener(null)
        }
    }

    fun handleClick(any: Any) {
        if (adapter.actionModeCallback.enabled) {
            val curPosition = adapterPosition
            // Toggles the row: it is selected if its key is not in the set, and unselected if it
            // is.
            adapter.setItemSelected(curPosition, !adapter.selectedPositions.contains(adapter.getItemKey(curPosition)), true)
        } else {
            adapter.callback?.invoke(any)
        }
        // Every tap clears the range anchor, so the next long press selects only its own row.
        adapter.lastSelectedPosition = -1
    }
}
