/*
 * Opens the featured-themes screen with a category in its intent and checks three things: the
 * pager starts on that category's page, the page lists that category's themes, and a tap starts
 * the theme detail screen with the tapped theme. The ThemeCatalog rule's server supplies the
 * themes, which are stored in the app's database before the screen is built. awaitUi then waits
 * while the tabs and lists load.
 */
package com.android.call.color.app

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.call.color.app.activities.CallThemeDetailActivity
import com.android.call.color.app.activities.FeaturedThemeActivity
import com.android.call.color.commons.data.model.ThemeDetail
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 3.1: the categories screen opens on the category it is given and lists that category's themes. */
@RunWith(RobolectricTestRunner::class)
class CategoriesTest {
    @get:Rule
    val catalog = ThemeCatalog()
    private val app get() = catalog.app

    @Test
    fun opensOnTheGivenCategoryWithItsThemes() {
        app.storeThemes(1, 4, 5)
        // Theme 4 is stored a second time only to read its category, which goes into the intent
        // under category_key.
        val nature = app.storeThemes(4).theme.category!!
        val screen = Robolectric.buildActivity(FeaturedThemeActivity::class.java,
            Intent(app, FeaturedThemeActivity::class.java).putExtra("category_key", nature)).setup().get()
        val pager = screen.findViewById<ViewPager2>(R.id.featured_pager)!!
        // The stored themes give two categories and so two tabs. The given category is the second
        // one, so the pager starts on page 1.
        awaitUi("the categories") { screen.findViewById<TabLayout>(R.id.tab_layout)!!.tabCount == 2 }
        assertEquals(1, pager.currentItem)
        // The shown page is Nature's: themes 4 and 5; a tap opens the theme.
        awaitUi("Nature's themes") { (screen.findViewById<View>(R.id.rv_theme)?.let { pageList(pager)?.adapter?.itemCount } ?: 0) == 2 }
        // Position 1 of the category's list is theme 5, so the started intent must carry theme id
        // 5.
        pageList(pager)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(CallThemeDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(5L, detail.getParcelableExtra<ThemeDetail>("theme_key")!!.theme.themeId)
    }

    /** The list of the pager's shown page. */
    private fun pageList(pager: ViewPager2): RecyclerView? {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. The holder at the
        // current item is the shown page, and the result is null while that page is not bound.
        val pages = pager.getChildAt(0) as RecyclerView
        return pages.findViewHolderForAdapterPosition(pager.currentItem)?.itemView?.findViewById(R.id.rv_theme)
    }
}
