/*
 * Checks that the call history screen lists only the call-log entries whose ids it is given,
 * newest first, each with its duration. Three calls are written to the phone's call log. The
 * fragment is added over a home screen with ids 1 and 3, and its list is read once the looper and
 * real time have both run.
 */
package com.android.call.color.app

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.fragments.call_history.CallHistoryFragment
import com.callerscreen.colorphone.themes.callflash.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.addCall
import start.setupPhoneProviders
import java.time.Duration

/** Job 10.2: a contact's full history lists the calls it is opened with, newest first. */
@RunWith(RobolectricTestRunner::class)
class CallHistoryTest {
    @Test
    fun listsTheCallsOfTheGivenIds() {
        val app = RuntimeEnvironment.getApplication()
        setupPhoneProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG)
        // Calls 1 and 3 share a number and call 2 has another number. Only ids 1 and 3 are passed
        // on, so call 2 must be left out even though its date falls between theirs.
        addCall(app, "5550111", 1, date = 1_000_000_000L, duration = 65)
        addCall(app, "5550199", 2, date = 2_000_000_000L)
        addCall(app, "5550111", 3, date = 3_000_000_000L)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The ids go in as an ArrayList under the call_ids key of the fragment's arguments.
        val fragment = CallHistoryFragment().apply { arguments = bundleOf("call_ids" to arrayListOf(1, 3)) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val list = fragment.binding.historyList
        // Laying the list out by hand creates its rows. The durations are read in row order, so
        // the expected list checks the order as well as the text, such as 65 seconds shown as
        // 01:05.
        list.measure(0, 0); list.layout(0, 0, 480, 1000)
        val durations = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.item_history_duration).text.toString() }
        // The missed call (id 3, newest) lasted nothing; the first call lasted 1:05.
        assertEquals(listOf("", "01:05"), durations)
    }
}
