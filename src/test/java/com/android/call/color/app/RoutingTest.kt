package com.android.call.color.app

import android.widget.TextView
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.activities.LanguageStartActivity
import com.android.call.color.app.activities.RoutingActivity
import com.callerscreen.colorphone.themes.callflash.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver

/** Job 1.2: the splash routes a first run to the language screen and a later run to home. */
@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    @Test
    fun firstRunGoesFromSplashToLanguage() {
        val driver = AppDriver {}
        val splash = driver.launch()
        assertTrue(splash is RoutingActivity)
        assertEquals("Version 1.0.9", splash.findViewById<TextView>(R.id.app_name)!!.text.toString())
        assertTrue(driver.awaitScreen(LanguageStartActivity::class.java) is LanguageStartActivity)
    }

    @Test
    fun startPagesOnceSeenGoStraightHome() {
        // The start pages were shown as often as max_start_page_count allows (1 by default).
        RuntimeEnvironment.getApplication().getSharedPreferences("language", 0).edit()
            .putInt("start_page_count", 1).commit()
        val driver = AppDriver {}
        driver.launch()
        assertTrue(driver.awaitScreen(HomeActivity::class.java) is HomeActivity)
    }
}
