package grid

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spans of a themes grid: themes and the create tile take one cell, a native ad row ([adType])
 * the whole row (3 columns on tablets, else 2).
 */
class ThemeSpanSizeLookup(
    private val adType: Int,
    private val adapter: RecyclerView.Adapter<*>,
    private val isTablet: Boolean,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (adapter.getItemViewType(position) == adType) (if (isTablet) 3 else 2) else 1
}
