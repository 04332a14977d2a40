/*
 * Routes a view's touch events to a handler chosen by the kind code given at construction. target
 * is cast to the type that kind expects, so a wrong target throws ClassCastException. Kind 0 drags
 * the home fake-call bubble, 1 locks a pattern tab's scroll view while a finger is down, 2 tracks
 * double taps and 3 goes to the fast scroller. The result tells the view whether the event was
 * consumed.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import com.android.call.color.app.fragments.main.HomeFragment
import com.android.call.color.commons.views.PatternTab
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import gestures.TapHandler
import touch.TouchHandler
import kotlin.math.abs

class TouchDispatcher(private val target: Any, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> dispatchOnTouch(target as HomeFragment, v, event)
            1 -> onTouch1(target as PatternTab, event)
            2 -> onTouch2(target as TapHandler, event)
            3 -> RecyclerViewFastScroller.a(target as RecyclerViewFastScroller, event)
            else -> TouchHandler.handleTouch(target as TouchHandler, v, event)
        }
    }

    // Drags the fake-call bubble inside its parent and moves the close button along with it.
    private fun dispatchOnTouch(fragment: HomeFragment, v: View, event: MotionEvent): Boolean {
        val view: View = v.parent as View
        val screenWidth: Int = view.width
        val screenHeight: Int = view.height
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeping the offset between the finger and the view's corner stops the view from
                // jumping under the finger.
                fragment.touchDownX = v.x - event.rawX
                fragment.touchDownY = v.y - event.rawY
                fragment.dragOffsetX = event.rawX
                fragment.dragOffsetY = event.rawY
                fragment.isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Only the right and bottom edges are clamped, so in a 1080-wide parent a 200-wide
                // bubble stops at x 880.
                val x1 = (fragment.touchDownX + event.rawX).coerceAtMost(screenWidth - v.width.toFloat())
                val y1: Float = (fragment.touchDownY + event.rawY).coerceAtMost(screenHeight - v.height.toFloat())
                v.animate().x(x1).y(y1).setDuration(0).start()
                // The close button sits width / 1.3 to the right of the bubble, for example 153.8
                // px for a 200 px bubble, and 20 px above it.
                val d: Float = (v.width / 1.3).toFloat()
                val newX: Float = x1 + d
                fragment.binding.closeFake.animate().x(newX).y(y1 - 20).setDuration(0).start()
                // A move of more than 10 px on either axis counts as a drag, and the flag stays
                // set until the next down.
                if (abs(x = event.rawX - fragment.dragOffsetX) > 10 || abs(x = event.rawY - fragment.dragOffsetY) > 10) {
                    fragment.isDragging = true
                }
            }
        }
        return fragment.isDragging
    }



    private fun onTouch1(patternTab: PatternTab, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                patternTab.scrollView?.setScrollable(false)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                patternTab.scrollView?.setScrollable(true)
            }
        }
        return false
    }

    private fun onTouch2(patternTab: TapHandler, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val duration = System.currentTimeMillis() - patternTab.lastTapTime
            // A tap within 300 ms of the previous one keeps the double-tap flag set.
            if (duration !in 0..300) {
                patternTab.isDoubleTap = false
            }
            // handleTap runs before the flag is set to true, so it sees true only when the
            // previous up came within 300 ms, as with ups at 1000 and 1200 ms.
            patternTab.handleTap()
            patternTab.isDoubleTap = true
            patternTab.lastTapTime = System.currentTimeMillis()
        }

        return false
    }


}
