/*
 * Opens HomeActivity with Robolectric over themes stored before each test and checks its bottom
 * tabs. The themes tab shows one tab per catalog category and opens a theme's detail. The tests
 * also cover the Mine and DIY tabs, the fake-call bubble and its close, back leaving home, and
 * each settings row reaching its navigation destination and coming back. The helpers find a
 * TabLayout by id, the navigation controller of the home_container host and the HomeFragment among
 * that host's children. Pages fill in after setup, so the tests wait through awaitUi with a label
 * and a condition.
 */
package com.android.call.color.app

import java.time.Duration
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.navigation.fragment.NavHostFragment
import com.android.call.color.app.activities.CallThemeDetailActivity
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.activities.fake_call.FakeVideoCallActivity
import com.android.call.color.app.fragments.featured_theme.ThemesFragment
import com.android.call.color.app.fragments.main.HomeFragment
import com.android.call.color.app.fragments.main.MyListFragment
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.extensions.config
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View

/** Jobs 2.2 and 2.3: the home's tabs, its themes tab (the explore of the catalog's categories), the bubble, back; job 13.1 from its settings tab. */
@RunWith(RobolectricTestRunner::class)
class HomeThemesTest {
    @get:Rule
    val catalog = ThemeCatalog()
    private val app get() = catalog.app

    @Before
    fun start() {
        // Themes 1, 2 and 4 are stored before every test; the first category's first item is theme
        // 1, which the detail check expects.
        app.storeThemes(1, 2, 4)
    }

    /**
     * The !! fails the test at once if the layout has no tab bar with that id.
     */
    private fun tabs(home: HomeActivity, id: Int) = home.findViewById<TabLayout>(id)!!

    /** Home's graph (its first destination is the tabs). */
    private fun nav(home: HomeActivity) = (home.supportFragmentManager.findFragmentById(R.id.home_container) as NavHostFragment).navController

    /**
     * first throws if no HomeFragment is among the host's children yet, so it is called after the
     * activity is set up or inside a wait.
     */
    private fun tabsFragment(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.home_container)!!.childFragmentManager.fragments.first { it is HomeFragment }

    @Test
    fun theThemesTabShowsTheCatalogByCategoryAndOpensATheme() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Both parts must hold: the ThemesFragment is attached and the category bar already has
        // its two tabs.
        awaitUi("a tab per category") { tabsFragment(home).childFragmentManager.fragments.any { it is ThemesFragment } &&
            tabs(home, R.id.tab_layout).tabCount == 2 }
        assertEquals(listOf("Neon", "Nature"), (0..1).map { tabs(home, R.id.tab_layout).getTabAt(it)!!.text.toString() })
        assertEquals("Themes", home.findViewById<TextView>(R.id.title_tab)!!.text.toString())

        // The first category's page lists its two themes; a tap opens the first one's detail.
        awaitUi("the first page's themes") { home.findViewById<View>(R.id.item_theme) != null }
        // Debounced clicks pass a second after the clock's start (a phone has been on longer).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The first item_theme found is the first theme of the first category's page.
        home.findViewById<View>(R.id.item_theme)!!.performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so each started screen is
        // read once.
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(CallThemeDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(1L, detail.getParcelableExtra<ThemeDetail>("theme_key")!!.theme.themeId)
    }

    @Test
    fun tabsSwitchTheBubbleClosesForGoodAndBackLeaves() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // On the bottom bar, index 0 is Themes, 1 DIY, 2 Mine and 3 Settings, as the titles
        // checked in these tests show.
        tabs(home, R.id.main_tabs_holder).getTabAt(2)!!.select()
        awaitUi("the Mine tab") { home.findViewById<TextView>(R.id.title_tab)!!.text.toString() == "Mine" }
        assertTrue(tabsFragment(home).childFragmentManager.fragments.any { it is MyListFragment })

        // The bubble shows on the themes tab only and opens the fake calls; its close button hides
        // it and remembers that.
        tabs(home, R.id.main_tabs_holder).getTabAt(0)!!.select()
        // The bubble is shown only after returning to the themes tab, so the test waits for
        // VISIBLE before clicking it.
        awaitUi("the bubble") { home.findViewById<ImageView>(R.id.fake_call)!!.visibility == View.VISIBLE }
        home.findViewById<View>(R.id.fake_call)!!.performClick()
        assertEquals(FakeVideoCallActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<View>(R.id.close_fake)!!.performClick()
        assertEquals(View.GONE, home.findViewById<View>(R.id.fake_call)!!.visibility)
        // The closed state is kept in the app's config, which the tab switches below rely on.
        assertFalse(app.config.isShowFake)
        tabs(home, R.id.main_tabs_holder).getTabAt(1)!!.select()
        // The DIY title is only checked to differ from "Themes", which is enough to know the
        // switch happened.
        awaitUi("the DIY tab") { home.findViewById<TextView>(R.id.title_tab)!!.text.toString() != "Themes" }
        tabs(home, R.id.main_tabs_holder).getTabAt(0)!!.select()
        awaitUi("the themes tab again") { home.findViewById<TextView>(R.id.title_tab)!!.text.toString() == "Themes" }
        // The bubble is still gone after leaving the tab and coming back, so the close holds
        // across tab changes.
        assertEquals(View.GONE, home.findViewById<View>(R.id.fake_call)!!.visibility)

        // Back on a top-level tab finishes home instead of switching tabs.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun settingsRowsOpenTheirScreensAndBackReturnsToTheTab() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tabs(home, R.id.main_tabs_holder).getTabAt(3)!!.select()
        awaitUi("the settings tab") { home.findViewById<View>(R.id.setting_call) != null }
        // Each pair is a settings row id and the navigation destination id its tap must reach.
        for ((row, screen) in listOf(R.id.setting_call to R.id.settingCallFragment, R.id.language_setting to R.id.languageFragment,
            R.id.appearance to R.id.appearanceFragment, R.id.permissions to R.id.permissionFragment,
            R.id.terms_of_use to R.id.termsOfUseFragment, R.id.privacy_policies to R.id.privacyPoliciesFragment)) {
            tap(home, row)
            awaitUi("the row's screen") { nav(home).currentDestination?.id == screen }
            // Back returns to the settings tab before the next row is tapped, so every row starts
            // from the same screen.
            home.onBackPressedDispatcher.onBackPressed()
            // The safe call covers the moment the tab's row is not in the hierarchy while the
            // row's screen is showing.
            awaitUi("the settings tab again") { home.findViewById<View>(R.id.setting_call)?.isShown == true }
            assertEquals("Settings", home.findViewById<TextView>(R.id.title_tab)!!.text.toString())
            // The bottom bar must still have Settings (index 3) selected after coming back.
            assertEquals(3, tabs(home, R.id.main_tabs_holder).selectedTabPosition)
        }
    }
}
