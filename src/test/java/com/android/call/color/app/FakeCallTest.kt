/*
 * Drives the app with Robolectric from its launch to the fake-call list, opens one caller's dummy
 * call, and checks the ringing, accepted, declined and camera-denied states. Every test goes
 * through pickCaller. It syncs the fake-call repository before launch, records the list screen's
 * texts in `listed` and returns the call activity. The driver's step strings do the clicks and
 * permission answers, and the tests then read the call activity's binding and fields directly.
 */
package com.android.call.color.app

import android.Manifest
import android.view.View
import com.android.call.color.app.activities.LanguageStartActivity
import com.android.call.color.app.activities.fake_call.DummyCallActivity
import com.android.call.color.app.activities.fake_call.FakeVideoCallActivity
import com.android.call.color.commons.data.entities.FakeCallEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/** Jobs 12.1 and 12.2: picking a fake caller from the synced list and receiving its fake video call. */
@RunWith(RobolectricTestRunner::class)
class FakeCallTest {
    @get:Rule
    val catalog = CatalogRule()
    private val app get() = catalog.app
    private val driver = AppDriver {}
    /**
     * Filled by pickCaller, and read by the first test after that call; it is empty until then.
     */
    private var listed = emptyList<String>()

    /** The sync's fake calls; from the start, the list opened as home's fake-call bubble opens it; the [index]-th caller picked. */
    private fun pickCaller(index: Int): DummyCallActivity {
        // The sync has to finish before launch so the list has callers to show; runBlocking waits
        // for the suspend call.
        runBlocking { app.appComponent.fakeCallRepository.syncDataItem() }
        driver.launch()
        driver.awaitScreen(LanguageStartActivity::class.java)
        driver.step("open ${FakeVideoCallActivity::class.java.name}")
        // Read before the click, so these are the list screen's texts and not the call screen's.
        listed = driver.texts()
        driver.step("click fake_call_item $index")
        // The cast fails the test if the click opened any screen other than the dummy call.
        return driver.current as DummyCallActivity
    }

    /**
     * Ignores its receiver and only lets tests write call.shown(view); isShown is true only while
     * the view and all its ancestors are visible and attached.
     */
    private fun DummyCallActivity.shown(view: View) = view.isShown

    @Test
    fun listShowsSyncedCallersNewestFirstAndRingsThePickedOne() {
        val call = pickCaller(1)
        // The first two texts on the list screen are skipped, leaving the callers; pickCaller(1)
        // picks the second of them, "Pizza Delivery".
        assertEquals(listOf("Santa", "Pizza Delivery", "Boss", "Mom"), listed.drop(2))
        val picked = call.intent.getParcelableExtra("dummy_item", FakeCallEntity::class.java)!!
        assertEquals(3, picked.btnId)
        assertEquals("Pizza Delivery", call.binding.callerNameLabel.text)
        assertEquals("Incoming video call…", call.binding.callStatusLabel.text)
        assertTrue(call.shown(call.binding.callAccept) && call.shown(call.binding.callDecline))
    }

    @Test
    fun acceptedCallShowsThePreviewAndRunsItsTimerUntilEnded() {
        // Granted before the call screen opens, unlike deniedCameraLeavesTheCallWithoutPreview,
        // where the screen's camera request is answered with a deny.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val call = pickCaller(0)
        driver.step("click call_accept")
        assertTrue(call.shown(call.binding.viewFinder))
        val first = call.binding.duration.text.toString()
        driver.settle(3000)
        assertNotEquals(first, call.binding.duration.text.toString())
        driver.step("click end_call_video")
        // Matches e.g. "00:04 (Call ended)"; "00:02" would fail, so the timer must have counted
        // the three settled seconds.
        assertTrue(call.binding.callStatusLabel.text.matches(Regex("00:0[3-9] \\(Call ended\\)")))
        assertFalse(call.shown(call.binding.duration))
        driver.step("click ic_close")
        assertTrue(call.isFinishing)
        assertTrue(driver.current is FakeVideoCallActivity)
    }

    @Test
    fun declinedCallEndsWithoutTimer() {
        val call = pickCaller(2)
        driver.step("click call_decline")
        assertEquals("Call ended", call.binding.callStatusLabel.text)
        driver.settle(2000)
        // After two more seconds the activity's duration field is still 0, so declining never
        // started the timer.
        assertEquals(0, call.duration)
        assertTrue(call.shown(call.binding.returnCall))
    }

    @Test
    fun deniedCameraLeavesTheCallWithoutPreview() {
        val call = pickCaller(0)
        // single() also fails if the screen asked for more than one permission at once.
        assertEquals(Manifest.permission.CAMERA, shadowOf(call).lastRequestedPermission.requestedPermissions.single())
        driver.step("deny CAMERA")
        driver.step("click call_accept")
        assertFalse(call.shown(call.binding.viewFinder))
        assertTrue(call.shown(call.binding.duration))
    }
}
