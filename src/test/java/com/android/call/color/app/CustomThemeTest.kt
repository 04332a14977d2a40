/*
 * Drives the custom theme editor under Robolectric on a 360 by 800 dp screen. openEditor starts
 * the editor from a home screen, tap presses views once the looper clock allows, and awaitUi waits
 * for fragments and lists that load through real-time work. Saved results are read through the
 * repository's custom theme flow. The save sheet is found by its tag in the shown fragment's child
 * manager and answered by button id; leaveAndAnswer and answerSheet reuse this for the discard,
 * save-as and update cases. The last tests seed custom themes straight through the repository with
 * the save query.
 */
package com.android.call.color.app

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.os.Process
import android.widget.ImageButton
import com.android.call.color.app.activities.CallColorCustomActivity
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.themes.ui.ButtonAdapter
import app.ui.CustomThemeLauncher
import com.android.call.color.app.fragments.background.BackgroundFragment
import com.android.call.color.app.fragments.custom_theme.CustomThemeFragment
import com.android.call.color.app.fragments.ringtone.RingtoneFragment
import com.android.call.color.commons.data.entities.TypeQuery
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.helpers.MediaFileHelper
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * Jobs 4.1, 4.3, 5.1 and 5.2: the custom theme screen swaps parts through its pickers and saves a
 * custom theme; the saved theme is applied, with its ringtone as the phone's. Its save sheet
 * (CustomThemeResultListener) asks for the write-settings right before updating an applied theme
 * with a ringtone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CustomThemeTest {
    @get:Rule
    val catalog = CatalogRule()
    private val app get() = catalog.app
    /**
     * Takes the first value of the repository's custom theme flow, so each call reads the saved
     * themes at that moment.
     */
    private fun customThemes() = runBlocking { app.appComponent.themeRepository.getCustomThemes().first() }

    @Test
    fun aPickedBackgroundIsSavedAsACustomTheme() {
        // Themes 1 and 2 are stored so the pickers can offer both themes' parts. The returned
        // theme 1 is the one edited.
        val theme = app.storeThemes(1, 2)
        // Opened as the theme detail's edit opens it.
        val editor = openEditor { CustomThemeLauncher.startCustomTheme(it, theme, null) }
        // Theme 1's own button must be selected in the list before any change, which shows the
        // theme has loaded into the screen.
        awaitUi("the theme's own button selected in the list") {
            val buttons = (editor.shown() as? CustomThemeFragment)?.binding?.rvButton?.adapter as ButtonAdapter?
            buttons != null && buttons.selectedPosition >= 0 && buttons.currentList[buttons.selectedPosition].btnId == 1
        }

        tap(editor, R.id.custom_background)
        // Three rows are expected: the gallery tile and the two stored wallpapers.
        awaitUi("the background picker") { editor.shown() is BackgroundFragment && editor.findViewById<RecyclerView>(R.id.rv_background)?.childCount == 3 }
        tap(editor, R.id.rv_background, 2) // after the gallery tile: wallpaper 1, wallpaper 2
        tap(editor, R.id.apply)
        // The view model is read only once the custom theme fragment is back and resumed.
        awaitUi("back on the custom theme screen") { editor.shown() is CustomThemeFragment && editor.shown()!!.isResumed }
        val model = (editor.shown() as CustomThemeFragment).viewModel
        awaitUi("the picked background in the theme") { (model.themeData.value.data as ThemeDetail?)?.wallpaper?.wallpaperId == 2L }

        tap(editor, R.id.btn_save)
        awaitUi("the theme saved") { customThemes().isNotEmpty() }
        val saved = customThemes().single()
        // The saved theme is typed CUSTOM, keeps wallpaper 2 from the picker and keeps button 1
        // from theme 1.
        assertEquals("CUSTOM", saved.theme.entityType)
        assertEquals(2L, saved.wallpaper!!.wallpaperId)
        assertEquals(1, saved.button!!.btnId)
        awaitUi("the saved theme handed back, the screen closed") { shadowOf(editor).resultCode == Activity.RESULT_OK && editor.isFinishing }
        assertTrue(shadowOf(editor).resultIntent.hasExtra("theme_data"))
    }

    @Test
    fun aPickedRingtoneIsSavedAndBecomesThePhonesRingtone() {
        val theme = app.storeThemes(1, 2)
        val editor = openEditor { CustomThemeLauncher.startCustomTheme(it, theme, null) }

        tap(editor, R.id.custom_ringtone)
        awaitUi("the ringtone picker") { editor.shown() is RingtoneFragment && editor.findViewById<RecyclerView>(R.id.rv_ringtone)?.childCount == 3 }
        // The tapped row's preview loops until the picker goes; then its player is released.
        val previews = mutableListOf<MediaPlayer>()
        // Each player reports a length of 1000 ms so a preview can start. The create listener
        // records every player made, and it is removed once a preview plays so later players are
        // not counted.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> previews.add(player) }
        tap(editor, R.id.rv_ringtone, 2) // after the phone's own ringtone: ringtone 1, ringtone 2
        awaitUi("the preview playing") { previews.any { it.isPlaying } }
        ShadowMediaPlayer.setCreateListener(null)
        tap(editor, R.id.apply)
        awaitUi("back on the custom theme screen") { editor.shown() is CustomThemeFragment && editor.shown()!!.isResumed }
        // END is a player's state after release, so every preview must be released once the picker
        // is left.
        assertTrue(previews.all { shadowOf(it).state == ShadowMediaPlayer.State.END })
        tap(editor, R.id.btn_save)
        awaitUi("the saved theme handed back") { shadowOf(editor).resultCode == Activity.RESULT_OK }

        val saved = customThemes().single()
        assertEquals(2, saved.ringtone!!.ringtoneId)
        // The saved theme is the active one: its ringtone is the phone's, copied into Music/call_color.
        val phone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)!!
        val file = MediaFileHelper.getRingtoneFile(2, saved.ringtone!!.ringtoneFileName)!!
        assertEquals(file.readBytes().toList(), app.contentResolver.openInputStream(phone)!!.use { it.readBytes() }.toList())
    }

    /** Opens [theme] with another background, leaves, and answers the save sheet with [button]. */
    private fun leaveAndAnswer(theme: ThemeDetail, button: Int, closes: Boolean = true): CallColorCustomActivity {
        // The editor opens with the theme's wallpaper copied under id 2, so it starts with a
        // change and leaving brings up the save sheet.
        val editor = openEditor { CustomThemeLauncher.startCustomWallpaper(it, theme, theme.wallpaper!!.copy(wallpaperId = 2)) }

        editor.onBackPressedDispatcher.onBackPressed()
        answerSheet(editor, button)
        // closes is false when the answer leaves the screen open, as in the write-settings case.
        if (closes) awaitUi("the screen closed") { editor.isFinishing }
        return editor
    }

    private fun answerSheet(editor: CallColorCustomActivity, button: Int) {
        awaitUi("the save sheet") { editor.shown()!!.childFragmentManager.findFragmentByTag("SaveBottomSheetFragment")?.isResumed == true }
        val sheet = editor.shown()!!.childFragmentManager.findFragmentByTag("SaveBottomSheetFragment")!!
        // One second of looper time passes before the press, as in tap, so the sheet's button
        // click counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet.requireView().findViewById<View>(button)!!.performClick()
    }

    @Test
    fun leavingWithChangesAsksAndDiscardingKeepsNothing() {
        leaveAndAnswer(app.storeThemes(1, 2), R.id.btn_discard)
        // After a discard, no custom theme is stored.
        assertTrue(customThemes().isEmpty())
    }

    @Test
    fun aCustomThemeSavedAsNewIsKeptBesideIt() {
        val theme = app.storeThemes(1, 2)
        // A custom copy of theme 1 with id 0 is saved first. Save as keeps it and adds the edited
        // copy, so two themes remain, with wallpapers 2 and 1.
        val custom = runBlocking { app.appComponent.themeRepository.downloadThemeDetail(theme.copy(theme = theme.theme.copy(themeId = 0L, entityType = "CUSTOM")), TypeQuery.IS_SAVE).first()!! }
        leaveAndAnswer(custom, R.id.btn_save_as)
        assertEquals(listOf(2L, 1L), customThemes().map { it.wallpaper!!.wallpaperId }.sortedDescending())
    }

    @Test
    fun updatingTheAppliedThemeWithARingtoneFirstAsksToChangeTheSettings() {
        val theme = app.storeThemes(1, 2)
        // The seeded custom theme is active, which makes Update ask for the write-settings right
        // before saving.
        val custom = runBlocking { app.appComponent.themeRepository.downloadThemeDetail(theme.copy(theme = theme.theme.copy(themeId = 0L, entityType = "CUSTOM", isActive = true)), TypeQuery.IS_SAVE).first()!! }
        // The phone lets the app change its settings only once the user allows it.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT)
        // The write-settings mode is the default and not allowed, so the screen stays open for the
        // prompt.
        val editor = leaveAndAnswer(custom, R.id.btn_update, closes = false)
        awaitUi("the write-settings prompt") { editor.shown()!!.childFragmentManager.findFragmentByTag("WriteSettingsDialog") != null }
        // Nothing is written until the right is allowed: the stored theme still has wallpaper 1.
        assertEquals(1L, customThemes().single().wallpaper!!.wallpaperId)
        // Allowed, the sheet (the toolbar's back) saves it in place.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS)
        // The toolbar's back is its first ImageButton child, and pressing it brings the save sheet
        // back.
        val toolbar = (editor.shown() as CustomThemeFragment).binding.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        answerSheet(editor, R.id.btn_update)
        awaitUi("the theme saved") { customThemes().single().wallpaper!!.wallpaperId == 2L }
    }

    @Test
    fun themesCustomizedFromCatalogThemesAreEachKept() = runBlocking {
        // Each catalog theme is saved with id 0. Both must be kept as separate rows rather than
        // one replacing the other, which the sorted wallpaper ids 2 and 1 show.
        val repository = app.appComponent.themeRepository
        // The screen saves a catalog theme's copy with an unset id (0), as a custom theme.
        for (theme in listOf(app.storeThemes(1), app.storeThemes(2))) {
            repository.downloadThemeDetail(theme.copy(theme = theme.theme.copy(themeId = 0L, entityType = "CUSTOM")), TypeQuery.IS_SAVE).first()
        }
        assertEquals(listOf(2L, 1L), customThemes().map { it.wallpaper!!.wallpaperId }.sortedDescending())
    }
}
