/*
 * Feeds a ViewPager2 three pages, each a fragment built on demand from a map keyed by position, so
 * the page count and accepted positions both follow the map.
 */
package com.android.call.color.app.fragments.my_list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.theme.MyThemeFragments

class MyListPagerAdapter(
    fragmentActivity: FragmentActivity,
) : FragmentStateAdapter(fragmentActivity) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { MyThemeFragments.newInstance(MyThemTab.USED) },
        1 to { MyThemeFragments.newInstance(MyThemTab.DOWNLOAD) },
        2 to { MyThemeFragments.newInstance(MyThemTab.CUSTOM) },
    )

    override fun createFragment(position: Int): Fragment {
        // A position with no entry, such as 3, throws instead of returning a fragment.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    override fun getItemCount(): Int = tabFragmentsCreators.size
}
