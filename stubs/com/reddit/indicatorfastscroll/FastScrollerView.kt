// Stand-in for the letter fast scroller library (com.reddit.indicatorfastscroll, not served here):
// a column of the list's distinct indicators; tapping one scrolls the list to its first row.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FastScrollerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** Told the indicator the user picked, for a thumb that shows it. */
    var onItemSelected: ((FastScrollItemIndicator.Text) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setupWithRecyclerView(recyclerView: RecyclerView, getItemIndicator: (Int) -> FastScrollItemIndicator?) {
        removeAllViews()
        val firstPositions = LinkedHashMap<FastScrollItemIndicator.Text, Int>()
        for (position in 0 until (recyclerView.adapter?.itemCount ?: 0)) {
            (getItemIndicator(position) as? FastScrollItemIndicator.Text)?.takeIf { it.text.isNotEmpty() }
                ?.let { firstPositions.putIfAbsent(it, position) }
        }
        firstPositions.forEach { (indicator, position) ->
            addView(TextView(context).apply {
                text = indicator.text
                setOnClickListener {
                    recyclerView.scrollToPosition(position)
                    onItemSelected?.invoke(indicator)
                }
            })
        }
    }
}
