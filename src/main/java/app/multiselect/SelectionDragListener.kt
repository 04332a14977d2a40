package app.multiselect

import com.android.call.color.commons.views.MyRecyclerView

/** Selects the rows a drag after a long press passes over, from the pressed row to the one under the finger. */
class SelectionDragListener(private val adapter: MultiSelectAdapter) : MyRecyclerView.DragListener {
    override fun selectRange(from: Int, to: Int) {
        for (i in minOf(from, to)..maxOf(from, to)) {
            adapter.setItemSelected(i, true, false)
        }
        adapter.updateTitleCount()
    }
}
