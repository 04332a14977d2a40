package app.widget

import app.listeners.TouchDispatcher
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

// kind selects which deferred update of the scroller is run
class FastScrollerUpdater(val scroller: RecyclerViewFastScroller, val kind: Int) : Runnable {
    /**
     * Kind 0 attaches a touch listener, kind 1 restores the handle's scale, and any other value
     * repositions the handle and popup.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val touchListener = TouchDispatcher(scroller,3)
                if (scroller.c) {
                    scroller.handleImageView.setOnTouchListener(touchListener)
                }
            }

            1 -> {
                scroller.handleImageView.scaleX = 1f
                scroller.handleImageView.scaleY = 1f
            }

            else -> {
                when (scroller.i) {
                    RecyclerViewFastScroller.FastScrollDirection.VERTICAL -> {
                        scroller.handleImageView.x = 0f
                        // The popup is moved one track width to the right of the track when e() is
                        // true, otherwise one popup width to the left, so it sits beside the track.
                        scroller.popupTextView.x = if (scroller.e()) scroller.trackView.x + scroller.trackView.width else scroller.trackView.x - scroller.popupTextView.width
                    }

                    RecyclerViewFastScroller.FastScrollDirection.HORIZONTAL -> {
                        scroller.handleImageView.y = 0f
                        // Places the popup one popup height above the track.
                        scroller.popupTextView.y = scroller.trackView.y - scroller.popupTextView.height
                    }

                    else -> {}
                }
                scroller.A.b(scroller.recyclerView, 0, 0)
            }


        }
    }
}
