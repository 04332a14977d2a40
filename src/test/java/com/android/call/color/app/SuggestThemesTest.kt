/*
 * The ThemeCatalog rule supplies the app, with themes 1, 2 and 4 stored. The test builds
 * SuggestThemesActivity, waits for three bound rows and taps the third, which starts
 * CallThemeDetailActivity for theme 4. A second instance's Done button finishes it and brings the
 * apply count to 1.
 */
package com.android.call.color.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.activities.CallThemeDetailActivity
import com.android.call.color.app.fragments.suggest_theme.SuggestThemesActivity
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.extensions.config
import com.callerscreen.colorphone.themes.callflash.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 3.3: after an apply, the suggestions list the catalog's themes; a tap opens one, Done closes them. */
@RunWith(RobolectricTestRunner::class)
class SuggestThemesTest {
    /**
     * The rule targets the getter so that JUnit finds it as a public rule.
     */
    @get:Rule
    val catalog = ThemeCatalog()
    private val app get() = catalog.app

    @Before
    fun start() {
        app.storeThemes(1, 2, 4)
    }

    @Test
    fun listsTheCatalogsThemesOpensOneAndDoneCountsTheApply() {
        val screen = Robolectric.buildActivity(SuggestThemesActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.suggest_list)!!
        // Waits for both the adapter's count and the laid-out children, since the rows are bound
        // after the data arrives.
        awaitUi("the three themes") { list.adapter?.itemCount == 3 && list.childCount == 3 }
        list.getChildAt(2).performClick()
        awaitUi("the theme's detail") { shadowOf(screen).peekNextStartedActivity() != null }
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(CallThemeDetailActivity::class.java.name, detail.component!!.className)
        // Row 2 holds theme 4, the third of the stored ids.
        assertEquals(4L, detail.getParcelableExtra<ThemeDetail>("theme_key")!!.theme.themeId)

        val next = Robolectric.buildActivity(SuggestThemesActivity::class.java).setup().get()
        awaitUi("the list") { next.findViewById<RecyclerView>(R.id.suggest_list)!!.childCount == 3 }
        next.findViewById<View>(R.id.tv_done)!!.performClick()
        awaitUi("closed") { next.isFinishing }
        // Only the second screen's Done was pressed, so the count is 1.
        assertEquals(1, app.config.themeAppliedCount)
    }
}
