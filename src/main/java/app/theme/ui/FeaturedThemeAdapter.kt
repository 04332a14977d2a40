/*
 * Feeds a ViewPager2 with one list fragment per entry of items. Each page receives its
 * FeaturedThemeData in its arguments under "featured_data".
 */
package app.theme.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.call.color.app.fragments.featured_theme.FeaturedListThemeFragment
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeData

/** The pages of the categories' pager: one FeaturedListThemeFragment per category in [items]. */
class FeaturedThemeAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Filled by the caller. The pager sees changes only after the adapter is notified of them.
     */
    val items = mutableListOf<FeaturedThemeData>()

    override fun getItemCount(): Int = items.size

    /**
     * position indexes items directly, so it must be below items.size.
     */
    override fun createFragment(position: Int): Fragment =
        FeaturedListThemeFragment().apply { arguments = bundleOf("featured_data" to items[position]) }
}
