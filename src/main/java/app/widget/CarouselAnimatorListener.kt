/*
 * Reacts to animation events according to kind. On cancel, kinds 0 and 1 make the target view
 * shrink to zero width or height over 100 ms. On end, every other kind tells the target layout
 * manager that its animation finished.
 */
package app.widget

import android.animation.Animator
import android.view.View
import com.android.call.color.commons.views.recycleview_custom.CarouselLayoutManager

/**
 * For kinds 0 and 1 the target must be a View, and for other kinds a CarouselLayoutManager, or the
 * cast throws.
 */
class CarouselAnimatorListener(val target: Any, val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind != 0 && kind != 1) {
            val manager = target as CarouselLayoutManager
            manager.onAnimationFinished()
        }
        // Kinds 0 and 1 do nothing here
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                (target as View).animate()
                    .scaleX(0f)
                    .setDuration(100)
            }
            1 -> {
                (target as View).animate()
                    .scaleY(0f)
                    .setDuration(100)
            }
            // Other kinds do nothing here
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
