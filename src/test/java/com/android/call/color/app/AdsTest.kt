package com.android.call.color.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.AdTaskRunner
import app.ads4.InterstitialAdManager
import app.ads7.ResumeAdsManager
import app.nativead.NativeFullScreenAd
import catalog.CatalogServer
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.activities.LanguageStartActivity
import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity
import com.quaravex.eventlog.lib.common.EventConfig
import mirevel.AdManager
import mirevel.RemoteConfigHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import start.AppDriver

/** Ads (issue 8): no ad fills, and the screens go on through the ad code's failure paths. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var server: CatalogServer
    private val driver = AppDriver {}

    @Before
    fun startCatalog() {
        server = CatalogServer.start(0)
        System.setProperty("catalog.base.url", server.baseUrl())
    }

    @After
    fun stopCatalog() = server.stop()

    @Test
    fun introGoesOnAfterTheStartInterstitialFails() {
        toIntroPages()
        repeat(4) { driver.step("click next_btn") }
        // "Get started" asked for the start interstitial; it failed and the intro went on.
        val startAd = AdManager.getInstance().startAds["default-start-inter"] as InterstitialAdManager
        assertTrue(startAd.lastLoadTime > 0)
        assertNull(startAd.ad)
        assertFalse(startAd.loading)
        assertTrue(driver.current is StartedChooseThemeActivity)
    }

    @Test
    fun comingBackAsksForTheResumeAdOnAllowedScreensOnly() {
        toIntroPages()
        // The intro pages are among the screens without a resume ad.
        assertEquals(0, openAdsAskedWhenComingBack())
        repeat(4) { driver.step("click next_btn") }
        driver.step("click tv_skip")
        assertTrue(driver.current is HomeActivity)
        assertEquals(1, openAdsAskedWhenComingBack())
        val resume = AdManager.getInstance().consentTracker as ResumeAdsManager
        assertFalse(resume.isLoading)
        assertNull(resume.appOpenAd)
    }

    @Test
    fun failedNativeShowsTheCrossPromotionOfRemoteConfig() {
        // The app's debug overrides of remote config give no_ads_model a cross-promotion model.
        EventConfig.getInstance().setDebug(true)
        RemoteConfigHelper.getInstance().debugOverrides["no_ads_model"] =
            """{"type":2,"headline":"Call Color Pro","body":"All themes, no ads"}"""
        driver.launch()
        val language = driver.awaitScreen(LanguageStartActivity::class.java)
        driver.settle()
        // The language native failed; its slot shows the model's texts in the app's cross view.
        assertEquals(listOf("ad_container_bottom: shows [Call Color Pro, All themes, no ads, Open]"), driver.adSlots(language))
    }

    @Test
    fun fullScreenNativeCanBeClosedAfterItsCountdown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val countdown = TextView(activity)
        val close = ImageView(activity).apply { visibility = View.INVISIBLE }
        val closeContainer = View(activity).apply { isEnabled = false }
        val ad = NativeFullScreenAd("test", activity, null)
        // The countdown thread the ad's binder starts: 3, 2, 1 a second apart, then the close button.
        Thread(AdTaskRunner(activity, ad, countdown, close, closeContainer, 2)).apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", countdown.text.toString())
        assertEquals(View.INVISIBLE, countdown.visibility)
        assertEquals(View.VISIBLE, close.visibility)
        assertTrue(closeContainer.isEnabled)
    }

    private fun toIntroPages() {
        driver.launch()
        driver.awaitScreen(LanguageStartActivity::class.java)
        driver.step("click language_item 0")
        driver.step("click done_btn")
    }

    /** The app-open ads asked of the stand-in while the user leaves the app and comes back. */
    private fun openAdsAskedWhenComingBack(): Int {
        val before = ShadowLog.getLogsForTag("Ads").count { it.msg.startsWith("app open") }
        driver.step("background")
        driver.step("foreground")
        return ShadowLog.getLogsForTag("Ads").count { it.msg.startsWith("app open") } - before
    }
}
