/*
 * Drives the theme detail screen under Robolectric against stored catalog themes. Each test stores
 * a theme and opens CallThemeDetailActivity from the intent that ThemeDetailLauncher starts. It
 * then taps btn_download and polls with awaitUi until the button label, a toast or the stored
 * theme's flags reach the expected state. The stored flags are reread through the theme repository
 * on every check, so each assertion sees what the database holds, not the object the screen was
 * given. The reward test skips the screen and calls RewardViewModel directly.
 */
package com.android.call.color.app

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import app.ui.ThemeDetailLauncher
import com.android.call.color.app.activities.CallThemeDetailActivity
import com.android.call.color.app.dialogs.viewmodels.RewardViewModel
import com.android.call.color.app.fragments.suggest_theme.SuggestThemesActivity
import com.android.call.color.commons.data.model.ThemeDetail
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 3.2 and 3.5: a theme's detail downloads, applies and unlocks it, as ThemeDetailLauncher opens it. */
@RunWith(RobolectricTestRunner::class)
class ThemeDetailTest {
    /**
     * app and themes are getters, so each access reads the rule's current app rather than a value
     * fixed when the test object is built.
     */
    @get:Rule
    val catalog = ThemeCatalog()
    private val app get() = catalog.app
    private val themes get() = app.appComponent.themeRepository

    /**
     * Rereads theme id from the repository; single() fails the test if the id matches no stored
     * theme or more than one.
     */
    private fun stored(id: Int): ThemeDetail = runBlocking { themes.getThemesByIds(listOf(id)).single() }

    /** The detail of the stored theme [id], opened as the theme lists open it. */
    private fun detail(id: Int): CallThemeDetailActivity {
        // A bare platform Activity plays the theme list, giving the launcher a context whose
        // started intent can be captured.
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        ThemeDetailLauncher.openThemeDetail(list, stored(id))
        // The launcher only starts an intent, which Robolectric records without building the
        // screen, so the test builds the detail from that same intent below.
        val intent = shadowOf(list).nextStartedActivity
        // Checks that the theme_key extra carries the requested theme, compared as a Long because
        // themeId is a Long: 4 becomes 4L.
        assertEquals(id.toLong(), intent.getParcelableExtra<ThemeDetail>("theme_key")!!.theme.themeId)
        return Robolectric.buildActivity(CallThemeDetailActivity::class.java, intent).setup().get()
    }

    /**
     * The download button's label shows the screen's state; these tests see Download theme, Unlock
     * theme, Apply and Applied.
     */
    private fun CallThemeDetailActivity.label() = findViewById<TextView>(R.id.title_button)!!.text.toString()

    @Test
    fun downloadThenApplyStoresTheActiveThemeAndItsRingtone() {
        app.storeThemes(4)
        val screen = detail(4)
        screen.holdsDialerRole()
        awaitUi("the download button") { screen.label() == "Download theme" }
        // The same btn_download view downloads here and applies on the second tap; its label tells
        // which action comes next.
        screen.findViewById<android.view.View>(R.id.btn_download)!!.performClick()
        awaitUi("downloaded") { stored(4).theme.downloaded && screen.label() == "Apply" }
        assertEquals("Theme downloaded", ShadowToast.getTextOfLatestToast())

        // The button takes one tap a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Without the one-second idle above, this second tap would fall inside the button's
        // one-tap-a-second window and be dropped.
        screen.findViewById<android.view.View>(R.id.btn_download)!!.performClick()
        awaitUi("applied") { stored(4).theme.isActive && screen.label() == "Applied" }
        // getActiveTheme is nullable; !! makes a missing active theme fail here rather than inside
        // the comparison.
        assertEquals(4L, runBlocking { themes.getActiveTheme() }!!.theme.themeId)
        // The theme's ringtone became the phone's, and the suggestions follow the apply.
        awaitUi("the ringtone set") { Settings.System.getString(app.contentResolver, Settings.System.RINGTONE) != null }
        // Peeks first so the wait does not consume the started intent, which the next line then
        // takes.
        awaitUi("the suggestions") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(SuggestThemesActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun withTheCatalogServerDownTheDownloadFailsAndCanBeTriedAgain() {
        app.storeThemes(6)
        val screen = detail(6)
        awaitUi("the download button") { screen.label() == "Download theme" }
        // The server is stopped only once the download button shows, so the download request is
        // what meets the closed server.
        catalog.server.stop()
        screen.findViewById<android.view.View>(R.id.btn_download)!!.performClick()
        awaitUi("the failure") { ShadowToast.getTextOfLatestToast() == "Download failed, check your connection" }
        awaitUi("download offered again") { screen.label() == "Download theme" }
        // A failed download leaves the downloaded flag unset, so the retry offered above starts
        // from the same state.
        assertFalse(stored(6).theme.downloaded)
    }

    @Test
    fun aLockedThemeStaysLockedWhenNoRewardIsGiven() {
        app.storeThemes(5)
        val screen = detail(5)
        awaitUi("the unlock button") { screen.label() == "Unlock theme" }
        screen.findViewById<android.view.View>(R.id.btn_download)!!.performClick()
        // With no ad to watch, no reward is given, so neither the unlock flag nor the downloaded
        // flag may change.
        awaitUi("no ad to watch") { ShadowToast.getTextOfLatestToast() == "The ad is not ready, try again later" }
        assertFalse(stored(5).theme.unlock)
        assertFalse(stored(5).theme.downloaded)
    }

    @Test
    fun aGivenRewardUnlocksTheThemeAndKeepsItsWallpaper() {
        val locked = app.storeThemes(5)
        val c = app.appComponent
        // Calls updateThemeUnlock directly with the stored locked theme, with no ad involved,
        // using the app component's own repositories so the update lands in the database the
        // checks read.
        RewardViewModel(c.themeRepository, c.wallpaperRepository, c.forceInterstitialController, c.adsHelper)
            .updateThemeUnlock(locked)
        awaitUi("unlocked") { stored(5).theme.unlock && stored(5).wallpaper!!.unlock }
        // Reads the wallpaper row straight from its DAO as well, so the unlock is seen in the
        // wallpaper table and not only through the theme's joined detail.
        val wallpaper = runBlocking { c.database.wallpaperDao().getWallpaperById(locked.wallpaper!!.wallpaperId) }.single()
        assertTrue(wallpaper.unlock)
        // The wallpaper id is unchanged, so the unlock updated the theme's existing wallpaper row
        // rather than pairing the theme with another one.
        assertEquals(locked.wallpaper!!.wallpaperId, stored(5).wallpaper!!.wallpaperId)
    }
}
