/*
 * Stores themes 1 and 4, downloads theme 4 and makes it active through the repository, as the
 * detail screen does, then opens HomeActivity on the Mine tab. The test checks its three inner
 * tabs (Used, Downloaded and Custom) by the text on screen. shownTexts gathers the text of each
 * visible TextView under the list host, depth first, so only what a user could see counts.
 */
package com.android.call.color.app

import android.view.View
import android.widget.TextView
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.commons.data.entities.TypeQuery
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 2.4: My list shows the themes used and downloaded, and a create tile among the user's own. */
@RunWith(RobolectricTestRunner::class)
class MyListTest {
    @get:Rule
    val catalog = ThemeCatalog()
    private val app get() = catalog.app

    /**
     * A view that is not shown contributes nothing, and neither does anything under it; for a
     * shown row holding "Forest" and "In use", the result is those two strings in layout order.
     */
    private fun shownTexts(view: View): List<String> = if (!view.isShown) emptyList() else when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theAppliedThemeIsUnderUsedAndDownloaded() {
        // The value storeThemes returns is discarded; theme 4 is read back by id, and single()
        // fails unless exactly one theme comes back.
        val forest = app.storeThemes(1, 4).let { runBlocking { app.appComponent.themeRepository.getThemesByIds(listOf(4)).single() } }
        // Downloaded and applied as the detail does it.
        runBlocking {
            val themes = app.appComponent.themeRepository
            // first() collects the download flow's first emission, so the download has started and
            // reported before the theme is made active.
            themes.downloadThemeDetail(forest, TypeQuery.IS_DOWNLOAD).first()
            themes.updateActiveTheme(4)
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<TabLayout>(R.id.main_tabs_holder)!!.getTabAt(2)!!.select()
        val list = home.findViewById<View>(R.id.childNavHost)!!
        awaitUi("the used theme") { shownTexts(list).containsAll(listOf("Forest", "In use")) }
        assertEquals(listOf("Used", "Downloaded", "Custom"), (0..2).map { home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(it)!!.text.toString() })

        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        // On the Downloaded tab the theme must appear without the "In use" mark shown on the Used
        // tab.
        awaitUi("the downloaded theme, not in use there") { shownTexts(list).contains("Forest") && !shownTexts(list).contains("In use") }

        // The user's own themes start with the tile that makes one from a photo.
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()
        // The safe call lets the wait keep polling until the tile exists.
        awaitUi("the create tile") { list.findViewById<View>(R.id.iv_add_gallery)?.isShown == true }
    }
}
