/*
 * Reacts to page selection by kind. Only kind 5 has handling, so any other kind ignores the
 * change.
 */
package pager

import androidx.viewpager2.widget.ViewPager2
import com.callerscreen.colorphone.themes.callflash.R
import com.lanrivio.base.startpage.startpage.BaseStartPageActivity

/** Page changes of a screen's pager; [kind] 5 is the intro pages of BaseStartPageActivity. */
class PageChangeCallback(val target: Any, val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (kind) {
            5 -> {
                val activity = target as BaseStartPageActivity
                // This is a static field, so every instance of the screen shares it.
                BaseStartPageActivity.currentPage = position
                activity.binding.indicator.setFocusedItem(position)
                activity.updateAdVisibility(position)
                // The last page shows get_started and the others show next. For example, with 3
                // items, position 2 gets get_started.
                activity.binding.nextBtn.setText(
                    if (position == activity.items.size - 1) R.string.get_started else R.string.next
                )
                activity.pushImpEvent()
            }
        }
    }
}
