/*
 * A RecyclerView with two extras. setEndlessScrollListener installs a scroll listener that reports
 * reaching either end. Once setDragSelectActive marks a start row, each touch move reports the
 * range from it to the row under the finger until the touch ends.
 */
package com.android.call.color.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** The app's list view; it tells an [EndlessScrollListener] when the user reaches either end. */
class MyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    interface EndlessScrollListener {
        fun updateTop()

        fun updateBottom()
    }

    /** Told the rows a drag passes over once [setDragSelectActive] marked where it began. */
    interface DragListener {
        fun selectRange(from: Int, to: Int)
    }

    private var dragListener: DragListener? = null
    /**
     * -1 means no drag is under way.
     */
    private var dragStart = -1

    fun setupDragListener(listener: DragListener?) {
        dragListener = listener
    }

    fun setDragSelectActive(position: Int) {
        dragStart = position
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (dragStart != -1) {
            when (ev.actionMasked) {
                // Each move reports the whole range from dragStart, not just the newest row. A
                // move over empty space or a row without an adapter position reports nothing.
                MotionEvent.ACTION_MOVE -> findChildViewUnder(ev.x, ev.y)?.let { getChildAdapterPosition(it) }?.takeIf { it != NO_POSITION }?.let { dragListener?.selectRange(dragStart, it) }
                // Once the drag ends, later moves report nothing until setDragSelectActive is
                // called again.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragStart = -1
            }
        }
        // The event is always passed on, so scrolling and clicks keep working during a drag.
        return super.dispatchTouchEvent(ev)
    }

    fun setEndlessScrollListener(listener: EndlessScrollListener) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only when the scroll direction matches the edge reached, for example dy >
                // 0 with no more room below calls updateBottom. Every such scroll step fires
                // again.
                if (dy > 0 && !canScrollVertically(1)) listener.updateBottom()
                if (dy < 0 && !canScrollVertically(-1)) listener.updateTop()
            }
        })
    }
}
