/*
 * Each animator frame copies the animated value into the carousel's scroll offset and lays the
 * items out again around the fixed position.
 */
package app.carousel.reflection

import android.animation.ValueAnimator
import com.android.call.color.commons.views.recycleview_custom.CarouselLayoutManager
import kotlin.math.roundToInt

internal class CarouselAnimatorListener(val carousel: CarouselLayoutManager, val position: Int) :
  ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The animator must emit Float values; a value of 12.6 becomes offset 13.
    carousel.scrollOffset = (animation.animatedValue as Float).roundToInt()
    carousel.layoutItems(position, carousel.recycler, carousel.state)
  }
}
