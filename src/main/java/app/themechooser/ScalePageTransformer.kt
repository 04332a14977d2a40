/*
 * Shrinks ViewPager2 pages vertically as they move away from the centre, leaving their width
 * unchanged.
 */
package app.themechooser

import android.view.View
import androidx.viewpager2.widget.ViewPager2

internal class ScalePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val minScale = 0.85f
        // Position 0 gives 1.0 and position ±1 gives 0.85. Beyond ±1 the scale keeps falling, so
        // position 2 gives 0.7.
        val scale = minScale + 0.15f * (1 - Math.abs(position))
        view.scaleY = scale
    }
}
