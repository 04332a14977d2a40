/*
 * Hosts ThemeFragment in HomeActivity over stored themes. The first test checks that category rows
 * appear, that tapping a theme starts CallThemeDetailActivity with that theme, and that See all
 * starts FeaturedThemeActivity with its category. The second checks that an UnlockThemeDialog
 * cancelled as back cancels it is removed from the fragment's child manager. Starts are read from
 * Robolectric's record of started intents, so no detail or category screen is ever built.
 */
package com.android.call.color.app

import java.time.Duration
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.activities.CallThemeDetailActivity
import com.android.call.color.app.activities.FeaturedThemeActivity
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.dialogs.UnlockThemeDialog
import com.android.call.color.app.fragments.main.ThemeFragment
import com.android.call.color.commons.data.entities.CategoryEntity
import com.android.call.color.commons.data.model.ThemeDetail
import com.callerscreen.colorphone.themes.callflash.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2.3 on the caller home's theme tab (ThemeFragment): the synced themes by category; a theme opens its detail, "See all" its category. */
@RunWith(RobolectricTestRunner::class)
class ThemeExploreTest {
    /**
     * ThemeCatalog adds an online network and an offered dialer role on top of the catalog rule's
     * setup.
     */
    @get:Rule
    val catalog = ThemeCatalog()

    @Test
    fun theThemeTabListsTheCategoriesAndOpensAThemeAndACategory() {
        catalog.app.storeThemes(1, 2, 4)
        val host = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its list can be looked up on the next line.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, ThemeFragment.newInstance()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.fragment_list)!!
        // ic_pro sits inside a theme row, since tapping its parent below opens a theme, so finding
        // one means the rows have bound their themes.
        awaitUi("a row per category") { list.findViewById<View>(R.id.ic_pro) != null }
        // findViewById returns the first match, so this is the first category row's title.
        assertEquals("Neon", list.findViewById<android.widget.TextView>(R.id.tv_title)!!.text.toString())

        // Debounced clicks pass a second after the clock's start (a phone has been on longer).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (list.findViewById<View>(R.id.ic_pro)!!.parent as View).performClick()
        // The start is peeked rather than taken, so the next line can still take it.
        awaitUi("the detail") { shadowOf(host).peekNextStartedActivity() != null }
        val detail = shadowOf(host).nextStartedActivity
        assertEquals(CallThemeDetailActivity::class.java.name, detail.component!!.className)
        // The first row found holds theme 1, the first of the stored 1, 2 and 4.
        assertEquals(1L, detail.getParcelableExtra<ThemeDetail>("theme_key")!!.theme.themeId)

        // The first See all found belongs to the first category row, Neon, as the extra checked
        // below shows.
        list.findViewById<View>(R.id.see_all)!!.performClick()
        awaitUi("the category") { shadowOf(host).peekNextStartedActivity() != null }
        val category = shadowOf(host).nextStartedActivity
        assertEquals(FeaturedThemeActivity::class.java.name, category.component!!.className)
        assertEquals("Neon", category.getParcelableExtra<CategoryEntity>("category_key")!!.categoryName)
    }

    @Test
    fun anUnlockDialogClosedByBackLeavesTheThemeTab() {
        // storeThemes returns theme 5's stored detail, which the dialog below receives in its
        // arguments.
        val locked = catalog.app.storeThemes(5)
        val host = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tab = ThemeFragment.newInstance()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, tab).commitNow()
        // Shown as a locked reward theme's tap shows it (ThemeItemClickHandler).
        UnlockThemeDialog().apply { arguments = bundleOf("theme_detail" to locked) }.show(tab.childFragmentManager, "UnlockThemeDialog")
        // show only queues the transaction; executing it lets the dialog be found by its tag.
        tab.childFragmentManager.executePendingTransactions()
        val dialog = tab.childFragmentManager.findFragmentByTag("UnlockThemeDialog") as UnlockThemeDialog
        // cancel is what the back key does to a cancelable dialog's window.
        dialog.requireDialog().cancel()
        // Idling the main looper lets the dialog's dismissal run and remove its fragment.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(tab.childFragmentManager.findFragmentByTag("UnlockThemeDialog"))
    }
}
