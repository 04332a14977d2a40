/*
 * Supplies ViewPager2 with one ThemeDetailFragment per entry of themeDetails. Each entry is passed
 * as the theme_detail argument that the fragment reads in onCreate.
 */
package app.themechooser

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.call.color.commons.data.model.ThemeDetail

class ThemePagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    /**
     * The page count and each page's content come straight from this list at the moment the pager
     * asks.
     */
    val themeDetails: ArrayList<ThemeDetail> =   arrayListOf()

    override fun getItemCount(): Int {
        return themeDetails.size
    }

    override fun createFragment(position: Int): Fragment {
        // A position outside the list throws IndexOutOfBoundsException.
        val themeDetail = themeDetails[position]
        return ThemeDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("theme_detail", themeDetail)
            }
        }
    }
}
