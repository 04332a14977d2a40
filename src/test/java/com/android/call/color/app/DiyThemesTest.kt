package com.android.call.color.app

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.activities.CallColorCustomActivity
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.fragments.button_call.ButtonCallFragment
import com.android.call.color.app.fragments.diy.DiyThemesFragment
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.model.ThemeDetail
import com.callerscreen.colorphone.themes.callflash.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 4.2: the DIY tab lists buttons, avatars and backgrounds; a tap customizes a theme with it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class DiyThemesTest {
    @get:Rule
    val catalog = CatalogRule()

    @Before
    fun store() {
        catalog.app.storeThemes(1)
    }

    @Test
    fun diyListsThePartsAndATapOpensTheEditorWithIt() {
        // The DIY tab in the home screen, as HomeFragment shows it.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(R.id.home_container, DiyThemesFragment()).commitNow()
        val sections = home.findViewById<RecyclerView>(R.id.rv_data)!!
        fun shown(id: Int) = home.findViewById<RecyclerView?>(id)?.childCount
        awaitUi("the three sections with their rows") { shown(R.id.rv_button) == 1 && shown(R.id.rv_avatar) == 2 && shown(R.id.rv_background) == 2 }
        assertEquals(listOf("Call buttons", "Avatar", "Backgrounds"),
            (0 until sections.childCount).mapNotNull { sections.getChildAt(it).findViewById<TextView?>(R.id.title)?.text?.toString() })

        // Tapping the button opens the custom theme editor on a theme to customize, with that button.
        home.findViewById<RecyclerView>(R.id.rv_button)!!.getChildAt(0).performClick()
        awaitUi("the editor started") { shadowOf(home).peekNextStartedActivity() != null }
        val editor = shadowOf(home).nextStartedActivity
        assertEquals(CallColorCustomActivity::class.java.name, editor.component!!.className)
        assertEquals(1L, editor.getParcelableExtra<ThemeDetail>("theme_custom")!!.theme.themeId)
        assertEquals(1, editor.getParcelableExtra<ButtonCallEntity>("button_custom")!!.btnId)

        // "See more" of the buttons opens the call-button picker (its clicks count once a second).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sections.getChildAt(0).findViewById<TextView>(R.id.more)!!.performClick()
        awaitUi("the button picker") { home.supportFragmentManager.fragments.any { it is ButtonCallFragment && it.isResumed } }

        // A button picked there and applied opens the editor with it, as the picker closes.
        tap(home, R.id.recycle_list, 0)
        tap(home, R.id.apply)
        awaitUi("the editor started from the picker") { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(1, shadowOf(home).nextStartedActivity.getParcelableExtra<ButtonCallEntity>("button_custom")!!.btnId)
    }
}
