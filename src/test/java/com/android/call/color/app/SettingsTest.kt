/*
 * Starts each test from the app's first screen and then opens SettingsActivity from it. Before
 * that, setup clears AppCompat's static registry of activity delegates by reflection, empties the
 * stores and starts a CatalogServer whose base URL is published in the catalog.base.url property.
 * The tests act on rows through AppDriver steps. They check the lines AppDriver reports into out,
 * such as the system intents it logs, together with stored preferences, night mode and row icons.
 * Teardown stops the server, clears the property and resets the night mode, which is process-wide
 * and would otherwise carry over to later tests.
 */
package com.android.call.color.app

import android.Manifest
import android.content.Intent
import android.widget.CheckBox
import android.widget.ImageView
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import app.prefs.PreferenceStore
import app.util2.ActivityUtils
import catalog.CatalogServer
import com.android.call.color.app.activities.LanguageStartActivity
import com.android.call.color.app.activities.SettingsActivity
import com.callerscreen.colorphone.themes.callflash.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/**
 * Jobs 13.1 to 13.4 and 14.1 to 14.3 from the start: the test starts SettingsActivity from the first screen, as
 * the caller home's settings button does.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: CatalogServer
    /**
     * Collects every line AppDriver reports; the assertions search it for "  system:" entries.
     */
    private val out = ArrayList<String>()
    private val driver = AppDriver { out.add(it) }
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun openSettings() {
        // Earlier tests' screens in this JVM are never destroyed: the night mode would recreate them too.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        app.emptyStores()
        // The base URL is read only after the server has started.
        server = CatalogServer.start(0)
        System.setProperty("catalog.base.url", server.baseUrl())
        driver.launch()
        driver.awaitScreen(LanguageStartActivity::class.java)
        driver.current!!.startActivity(Intent(driver.current, SettingsActivity::class.java))
        // Lets SettingsActivity come up, so driver.current refers to it in the tests.
        driver.settle()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("catalog.base.url")
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun hubRowsOpenThePagesAndTheMailTheyName() {
        driver.step("click terms_of_use")
        // driver.view looks a view up by its id name in the given activity.
        val page = driver.view(driver.current!!, "web_view") as WebView
        assertEquals("https://privacy.example/terms", shadowOf(page).lastLoadedUrl)
        driver.step("click iv_back")
        driver.step("click feed_back")
        // out.toString() is the failure message, so a failing run prints everything that was
        // logged.
        assertTrue(out.toString(), out.any { it.startsWith("  system: android.intent.action.SENDTO mailto:feedback@mail.example") })
    }

    @Test
    fun languageIsStoredAndChangesTheTexts() {
        driver.step("click language_setting")
        // The list item at index 1 stores "es_ES", and the recreated texts then include "Idioma".
        driver.step("click language_item 1")
        driver.step("click done_btn")
        assertEquals("es_ES", ActivityUtils.getPreferences(app).getString("language_selected", ""))
        assertTrue(driver.texts().toString(), "Idioma" in driver.texts())
    }

    @Test
    fun darkAppearanceIsStoredAndApplied() {
        driver.step("click appearance")
        driver.step("click rb_dark")
        assertEquals("Dark", PreferenceStore.getInstance().getDarkTheme())
        // MODE_NIGHT_YES is static, which is why stop resets it to follow the system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(ActivityUtils.isDarkMode(driver.current!!.resources))
    }

    @Test
    fun rateBelowFourMailsAndFourOrMoreOpensTheStore() {
        driver.step("click rate_us")
        // A rating of 2 is below four, so submitting it leads to the mail intent.
        driver.step("rate rating_bar 2")
        driver.step("click tv_rate_us")
        driver.step("click rate_us")
        // A rating of 5 leads to the store's market intent instead.
        driver.step("rate rating_bar 5")
        driver.step("click tv_rate_us")
        assertTrue(out.any { it.startsWith("  system: android.intent.action.SENDTO mailto:feedback@mail.example") })
        assertTrue(out.any { it == "  system: android.intent.action.VIEW market://details?id=com.callerscreen.colorphone.themes.callflash" })
    }

    @Test
    fun callSettingsSwitchStoresWhatTheDialpadReads() {
        driver.step("click setting_call")
        val beeps = driver.view(driver.current!!, "dialpad_beeps").findViewById<CheckBox>(R.id.setting_call_check)!!
        // The dialpad_beeps row starts checked, matching the true default used below.
        assertTrue(beeps.isChecked)
        driver.step("click dialpad_beeps")
        assertFalse(beeps.isChecked)
        // The default of true passed here means the check fails unless false was actually written.
        assertFalse(ActivityUtils.getConfig(app).prefs.getBoolean("dialpad_beeps", true))
    }

    @Test
    fun settingScreenOpensTheStoreListingWithoutTheRateDialog() {
        // SettingFragment, the graph's hub with a toolbar and the Pro banner: nothing built opens it yet.
        val host = (driver.current as SettingsActivity).supportFragmentManager.findFragmentById(R.id.nav_host_setting) as NavHostFragment
        // Navigates straight to the hub destination through the host's NavController.
        host.navController.navigate(R.id.settingFragment)
        driver.settle()
        driver.step("click rate_us")
        assertTrue(out.contains("  system: android.intent.action.VIEW market://details?id=com.callerscreen.colorphone.themes.callflash"))
        // Neither the rating bar nor the rating prompt may have appeared in the log.
        assertFalse(out.toString(), out.any { it.contains("rating_bar") || "How was your experience?" in it })
    }

    private fun iconOf(row: String): Int {
        val image = driver.view(driver.current!!, row).findViewById<ImageView>(R.id.image)!!
        // The shadow drawable records the resource it was inflated from, which identifies the
        // row's icon.
        return shadowOf(image.drawable).createdFromResId
    }

    @Test
    fun theDefaultPhoneAppIsAskedForAndShownOnceGranted() {
        driver.step("click permissions")
        driver.step("click set_default_app")
        // Tapping the row sends the role request intent without granting anything yet.
        assertTrue(out.contains("  system: android.app.role.action.REQUEST_ROLE"))
        driver.step("grant")
        driver.step("click set_default_app")
        // After the grant, tapping again gives the row the ic_download icon.
        assertEquals(R.drawable.ic_download, iconOf("set_default_app"))
    }

    @Test
    fun overlayGuideShowsItsPictureThenCloses() {
        // As the overlay banner's click opens it on a Xiaomi phone.
        driver.current!!.startActivity(Intent().setClassName(app, "com.android.call.color.app.activities.GuildActivity").putExtra("init_param", 2))
        // The guide is given 500 ms to open before it is read.
        driver.settle(500)
        val guide = driver.current!!
        val image = driver.view(guide, "center_image") as ImageView
        assertEquals(R.drawable.preview_over_xiaomi_guild, shadowOf(image.drawable).createdFromResId)
        // After 4000 ms more the guide has finished itself.
        driver.settle(4000)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun deniedNotificationsLeaveTheirRowUngranted() {
        driver.step("click permissions")
        driver.step("click push_notifications")
        // Exactly one permission, POST_NOTIFICATIONS, was requested.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(driver.current!!).lastRequestedPermission.requestedPermissions.single())
        driver.step("deny")
        // After a denial the row keeps the ic_arrow_right_black icon.
        assertEquals(R.drawable.ic_arrow_right_black, iconOf("push_notifications"))
    }
}
