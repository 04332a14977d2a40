package com.android.call.color.app

import android.content.Context
import com.norravo.common.launcher.ads.nativead.CachedNativeAdManagerImpl
import com.norravo.common.ads.adapter.nativead.AdsChoicePosition
import mirevel.AdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 1.1: the process start (App.onCreate) sets up event tracking and the ad handlers. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun onCreateSetsUpTrackingAndAdHandlers() {
        val app = RuntimeEnvironment.getApplication() as App
        assertTrue(App.instance === app)
        // Event tracking has recorded the install time.
        val analytics = app.getSharedPreferences("analytic-pref", Context.MODE_PRIVATE)
        assertTrue(analytics.getLong("first_install_time", -1) > 0)
        // The emoji creator handler is registered under its key with the settings App gives it.
        val emoji = AdManager.getInstance().adHandlers["emoji_creator"] as CachedNativeAdManagerImpl
        assertEquals("emoji_creator", emoji.screen)
        assertEquals(-1L, emoji.cacheDuration)
        assertEquals(AdsChoicePosition.RIGHT, emoji.adsChoicePosition)
    }
}
