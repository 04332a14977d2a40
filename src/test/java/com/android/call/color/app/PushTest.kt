/*
 * Drives the whole app through AppDriver's text steps: it launches, grants the notification
 * permission, delivers a push and then taps it. The push step's first word becomes the title and
 * the rest becomes the text, as the checks on title and text show. single() fails the test if no
 * notification was posted or more than one was.
 */
package com.android.call.color.app

import android.app.Notification
import com.android.call.color.app.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 17.1: a push shows a notification on the app's channel; tapping it opens home. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun pushShowsNotificationThatOpensHome() {
        val driver = AppDriver {}
        driver.launch()
        driver.step("allow POST_NOTIFICATIONS")
        driver.step("push Sale New themes are here")
        val notification = driver.notifications().single()
        assertEquals("call_color_screen", notification.channelId)
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("New themes are here", notification.extras.getString(Notification.EXTRA_TEXT))
        driver.step("tap")
        assertTrue(driver.current is HomeActivity)
    }
}
