package com.android.call.color.app

import android.app.Activity
import android.media.RingtoneManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.ui.CustomThemeLauncher
import catalog.CatalogServer
import com.android.call.color.app.activities.CallColorCustomActivity
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.fragments.background.BackgroundFragment
import com.android.call.color.app.fragments.custom_theme.CustomThemeFragment
import com.android.call.color.app.fragments.ringtone.RingtoneFragment
import com.android.call.color.commons.helpers.MediaFileHelper
import com.android.call.color.commons.data.entities.TypeQuery
import com.android.call.color.commons.data.model.ThemeDetail
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Jobs 4.1, 5.1 and 5.2: the custom theme screen swaps a part through its picker and saves a custom
 * theme; the saved theme is applied, with its ringtone as the phone's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CustomThemeTest {
    private lateinit var server: CatalogServer
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun start() {
        app.emptyStores()
        server = CatalogServer.start(0)
        System.setProperty("catalog.base.url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("catalog.base.url")
    }

    /** Taps the view [id] of the screen once the app's clock lets a new tap count. */
    private fun tap(activity: Activity, id: Int, index: Int = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view = activity.findViewById<android.view.View>(id)!!
        (if (view is RecyclerView) view.getChildAt(index) else view).performClick()
    }

    @Test
    fun aPickedBackgroundIsSavedAsACustomTheme() {
        val theme = app.storeThemes(1, 2)
        // Opened as the theme detail's edit opens it.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        CustomThemeLauncher.startCustomTheme(home, theme, null)
        val editor = Robolectric.buildActivity(CallColorCustomActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        fun top() = editor.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment
        awaitUi("the custom theme screen") { top() is CustomThemeFragment }

        tap(editor, R.id.custom_background)
        awaitUi("the background picker") { top() is BackgroundFragment && editor.findViewById<RecyclerView>(R.id.rv_background)?.childCount == 3 }
        tap(editor, R.id.rv_background, 2) // after the gallery tile: wallpaper 1, wallpaper 2
        tap(editor, R.id.apply)
        awaitUi("back on the custom theme screen") { top() is CustomThemeFragment && top()!!.isResumed }
        val model = (top() as CustomThemeFragment).viewModel
        awaitUi("the picked background in the theme") { (model.themeData.value.data as ThemeDetail?)?.wallpaper?.wallpaperId == 2L }

        tap(editor, R.id.btn_save)
        awaitUi("the theme saved") { runBlocking { app.appComponent.themeRepository.getCustomThemes().first() }.isNotEmpty() }
        val saved = runBlocking { app.appComponent.themeRepository.getCustomThemes().first() }.single()
        assertEquals("CUSTOM", saved.theme.entityType)
        assertEquals(2L, saved.wallpaper!!.wallpaperId)
        assertEquals(1, saved.button!!.btnId)
        awaitUi("the saved theme handed back") { shadowOf(editor).resultCode == Activity.RESULT_OK }
        assertTrue(shadowOf(editor).resultIntent.hasExtra("theme_data"))
    }

    @Test
    fun aPickedRingtoneIsSavedAndBecomesThePhonesRingtone() {
        val theme = app.storeThemes(1, 2)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        CustomThemeLauncher.startCustomTheme(home, theme, null)
        val editor = Robolectric.buildActivity(CallColorCustomActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        fun top() = editor.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment
        awaitUi("the custom theme screen") { top() is CustomThemeFragment }

        tap(editor, R.id.custom_ringtone)
        awaitUi("the ringtone picker") { top() is RingtoneFragment && editor.findViewById<RecyclerView>(R.id.rv_ringtone)?.childCount == 3 }
        tap(editor, R.id.rv_ringtone, 2) // after the phone's own ringtone: ringtone 1, ringtone 2
        tap(editor, R.id.apply)
        awaitUi("back on the custom theme screen") { top() is CustomThemeFragment && top()!!.isResumed }
        tap(editor, R.id.btn_save)
        awaitUi("the saved theme handed back") { shadowOf(editor).resultCode == Activity.RESULT_OK }

        val saved = runBlocking { app.appComponent.themeRepository.getCustomThemes().first() }.single()
        assertEquals(2, saved.ringtone!!.ringtoneId)
        // The saved theme is the active one: its ringtone is the phone's, copied into Music/call_color.
        val phone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)!!
        val file = MediaFileHelper.getRingtoneFile(2, saved.ringtone!!.ringtoneFileName)!!
        assertEquals(file.readBytes().toList(), app.contentResolver.openInputStream(phone)!!.use { it.readBytes() }.toList())
    }

    @Test
    fun leavingWithChangesAsksAndDiscardingKeepsNothing() {
        val theme = app.storeThemes(1, 2)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        CustomThemeLauncher.startCustomWallpaper(home, theme, theme.wallpaper!!.copy(wallpaperId = 2))
        val editor = Robolectric.buildActivity(CallColorCustomActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        fun top() = editor.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment
        awaitUi("the custom theme screen") { top() is CustomThemeFragment }

        editor.onBackPressedDispatcher.onBackPressed()
        awaitUi("the save sheet") { top()!!.childFragmentManager.findFragmentByTag("SaveBottomSheetFragment")?.isResumed == true }
        val sheet = top()!!.childFragmentManager.findFragmentByTag("SaveBottomSheetFragment")!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet.requireView().findViewById<android.view.View>(R.id.btn_discard)!!.performClick()
        awaitUi("the screen closed") { editor.isFinishing }
        assertTrue(runBlocking { app.appComponent.themeRepository.getCustomThemes().first() }.isEmpty())
    }

    @Test
    fun themesCustomizedFromCatalogThemesAreEachKept() = runBlocking {
        val repository = app.appComponent.themeRepository
        // The screen saves a catalog theme's copy with an unset id (0), as a custom theme.
        for (theme in listOf(app.storeThemes(1), app.storeThemes(2))) {
            repository.downloadThemeDetail(theme.copy(theme = theme.theme.copy(themeId = 0L, entityType = "CUSTOM")), TypeQuery.IS_SAVE).first()
        }
        assertEquals(listOf(2L, 1L), repository.getCustomThemes().first().map { it.wallpaper!!.wallpaperId }.sortedDescending())
    }
}
