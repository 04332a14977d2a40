/*
 * Walks the first run from the app's start: the language choice, the intro pages and the
 * starter-theme screen, with a catalog server started before each test and stopped after it.
 * toIntroPages is the shared way in; it picks the first language. The tests check the toast for a
 * missing language, the saved preference and the applied locale. They also check the intro pager's
 * page across two activity instances, the theme parts downloaded under filesDir, and the
 * preference flag that sends the next launch straight home.
 */
package com.android.call.color.app

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.prefs.PreferenceStore
import app.util2.ActivityUtils
import catalog.CatalogServer
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.activities.LanguageStartActivity
import com.android.call.color.app.activities.StartedPageActivity
import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import start.AppDriver

/** Jobs 1.3 to 1.5: the first run's language, intro pages and starter theme, driven from the start. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * Set by startCatalog before every test and stopped by stopCatalog after it, so each test has
     * its own server.
     */
    private lateinit var server: CatalogServer
    private val driver = AppDriver {}

    @Before
    fun startCatalog() {
        // The bundled intro themes download their parts from the app's catalog setting (port 8089).
        server = CatalogServer.start(8089)
    }

    @After
    fun stopCatalog() = server.stop()

    private fun toIntroPages() {
        driver.launch()
        driver.awaitScreen(LanguageStartActivity::class.java)
        // Index 0 is the first language row; languageIsRequiredThenSavedAndApplied shows that
        // index 1 saves "es_ES".
        driver.step("click language_item 0")
        driver.step("click done_btn")
    }

    @Test
    fun languageIsRequiredThenSavedAndApplied() {
        driver.launch()
        assertTrue(driver.awaitScreen(LanguageStartActivity::class.java) is LanguageStartActivity)
        // No language picked yet, so done is refused with a toast and the language screen stays on
        // top.
        driver.step("click done_btn")
        assertEquals("Please select a language", ShadowToast.getTextOfLatestToast())
        assertTrue(driver.current is LanguageStartActivity)
        driver.step("click language_item 1")
        driver.step("click done_btn")
        // The default "" stands for nothing saved and would fail the equality.
        assertEquals("es_ES", ActivityUtils.getPreferences(RuntimeEnvironment.getApplication()).getString("language_selected", ""))
        // The next screen's primary locale must be Spanish, which proves the choice was applied
        // and not only stored.
        assertEquals("es", driver.current!!.resources.configuration.locales[0].language)
        assertTrue(driver.current is StartedPageActivity)
    }

    @Test
    fun introPagesEndOnGetStartedAndKeepTheirPage() {
        toIntroPages()
        // Three next clicks reach the last intro page, whose button reads "Get started"; the theme
        // tests click a fourth time to leave the intro.
        repeat(3) { driver.step("click next_btn") }
        val pages = driver.current as StartedPageActivity
        assertEquals("Get started", pages.findViewById<TextView>(R.id.next_btn)!!.text.toString())
        // A page left on pause is the page a new intro screen opens on.
        val first = Robolectric.buildActivity(StartedPageActivity::class.java).setup()
        // These two instances are built directly, outside the driver: two clicks put the first one
        // on page index 2.
        repeat(2) { first.get().findViewById<View>(R.id.next_btn)!!.performClick() }
        // Idling the main looper lets the page change finish before pause saves it.
        shadowOf(Looper.getMainLooper()).idle()
        first.pause()
        // A fresh instance reads the page saved on pause, so its pager opens on index 2.
        val second = Robolectric.buildActivity(StartedPageActivity::class.java).setup().get()
        assertEquals(2, second.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
    }

    @Test
    fun applyingAStarterThemeDownloadsItAndGoesHome() {
        toIntroPages()
        // Three clicks reach the last page, and the fourth ("Get started") opens the starter-theme
        // screen.
        repeat(4) { driver.step("click next_btn") }
        assertTrue(driver.current is StartedChooseThemeActivity)
        driver.step("click apply")
        driver.step("click switch_call")
        driver.step("grant")
        assertTrue(driver.awaitScreen(HomeActivity::class.java) is HomeActivity)
        // runBlocking waits for the repository's suspend lookup of the active theme.
        val active = runBlocking {
            (RuntimeEnvironment.getApplication() as App).appComponent.themeRepository.getActiveTheme()
        }
        // The carousel opens on the first starter theme; its parts are stored and it is active.
        assertEquals(1L, active!!.theme.themeId)
        assertTrue(active.theme.isActive)
        val files = java.io.File(RuntimeEnvironment.getApplication().filesDir, "downloaded")
        // The folder names use the theme id 1 checked above; list() returns null for a missing
        // folder, so the !! fails the test then.
        assertTrue(java.io.File(files, "wallpaper/1").list()!!.isNotEmpty())
        assertTrue(java.io.File(files, "ringtone/1").list()!!.isNotEmpty())
        // This flag is what sends the launch below straight to home instead of the language
        // screen.
        assertTrue(PreferenceStore.getInstance().prefs.getBoolean("key_started_screen", false))
        // The next start goes straight home.
        driver.launch()
        assertTrue(driver.awaitScreen(HomeActivity::class.java) is HomeActivity)
    }

    @Test
    fun skippingTheStarterThemeGoesHome() {
        toIntroPages()
        repeat(4) { driver.step("click next_btn") }
        // Skipping from the same screen reaches home without downloading or applying a theme.
        driver.step("click tv_skip")
        assertTrue(driver.current is HomeActivity)
    }
}
