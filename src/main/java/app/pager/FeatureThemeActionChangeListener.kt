package app.pager

import androidx.viewpager2.widget.ViewPager2
import com.android.call.color.app.activities.FeaturedThemeActivity

/** Keeps the category page the user is on, so a rebuilt pager comes back to it. */
class FeatureThemeActionChangeListener(private val activity: FeaturedThemeActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.viewModel.lastPosition = position
    }
}
