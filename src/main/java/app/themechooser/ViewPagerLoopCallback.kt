/*
 * Makes a ViewPager2 wrap around. Once scrolling settles, it jumps without animation from the last
 * page to page 1, and from page 0 to the second-to-last page. Each selected position is also
 * written to the activity view model's progress.
 */
package app.themechooser

import androidx.viewpager2.widget.ViewPager2
import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity

internal class ViewPagerLoopCallback(private val activity: StartedChooseThemeActivity) :
    ViewPager2.OnPageChangeCallback() {
    /**
     * Reset on every selection, so only the first idle state after a selection can trigger a jump.
     */
    private var firstScroll = true

    override fun onPageSelected(position: Int) {
        firstScroll = true
        activity.viewModel.progress.value = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE && firstScroll) {
            val size = activity.viewModel.themeList.value.size
            val position = (activity.binding.viewPager2 as ViewPager2).currentItem
            // With size 5, position 4 maps to 1, position 0 maps to 3, and positions 1 to 3 map to
            // -1, which means no jump.
            val newPos = when (position) {
                size - 1 -> {
                    1
                }

                0 -> {
                    size - 2
                }

                else -> {
                    -1
                }
            }
            // This check also blocks a jump to 0. For example, with size 2 at position 0, newPos
            // is 0 and nothing happens.
            if (newPos > 0) {
                (activity.binding.viewPager2 as ViewPager2).setCurrentItem(newPos, false)
            }
            firstScroll = false
        }
    }
}
