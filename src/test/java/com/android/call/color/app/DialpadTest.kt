/*
 * Drives the dialpad with synthetic touches and checks what it types, lists and calls. It also
 * checks speed dials that are set in ManageSpeedDialActivity and read back by a new
 * DialpadActivity. Before each test, phone() provides one SIM, the contacts and call permissions,
 * and one contact, Anna Lee, at 5550111. A key press is a raw down event followed by an up; a held
 * key is a down with no up. Lists are laid out by hand before their rows are read, and calls are
 * checked as the telecom shadow's ordered list of outgoing addresses.
 */
package com.android.call.color.app

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.telecom.TelecomManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.activities.DialpadActivity
import com.android.call.color.app.activities.ManageSpeedDialActivity
import com.android.call.color.app.adapters.SpeedDialAdapter
import com.callerscreen.colorphone.themes.callflash.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.addContact
import start.addSim
import start.setupPhoneProviders
import java.time.Duration

/** Job 7.2: the dialpad types a number, lists the contacts that have it and calls it; a held digit calls the speed dial set in the call settings. */
@RunWith(RobolectricTestRunner::class)
class DialpadTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun phone() {
        setupPhoneProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE)
        addSim(app)
        addContact(app, "Anna Lee", "5550111")
    }

    /**
     * Same one-second settle: short sleeps let other threads post their results, and the paused
     * looper then runs them.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Builds one event at point (1, 1) with both times set to now and no meta state. It is
     * dispatched through the view's own touch handling, so down and up listeners fire as they
     * would for a finger.
     */
    private fun touch(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0))

    /**
     * Looks up each key's holder by the id name dialpad_<char>_holder, so each character must have
     * such an id; any other character makes the lookup fail.
     */
    private fun press(activity: DialpadActivity, keys: String) = keys.forEach { key ->
        val id = activity.resources.getIdentifier("dialpad_${key}_holder", "id", activity.packageName)
        val view = activity.requireViewById<View>(id)
        touch(view, MotionEvent.ACTION_DOWN)
        touch(view, MotionEvent.ACTION_UP)
    }

    /**
     * Measures and lays out the list before reading a row; getChildAt returns null for an index
     * beyond the rows that fit in 480 by 1000 pixels.
     */
    private fun row(list: RecyclerView, index: Int): View {
        list.measure(0, 0); list.layout(0, 0, 480, 1000)
        return list.getChildAt(index)
    }

    /**
     * Maps every recorded outgoing call to its address text, such as tel:5550111, so the tests
     * compare the whole list in order.
     */
    private fun placed() = shadowOf(app.getSystemService(TelecomManager::class.java)).allOutgoingCalls.map { it.address.toString() }

    @Test
    fun typesListsAndCalls() {
        val activity = Robolectric.buildActivity(DialpadActivity::class.java).setup().get()
        press(activity, "5550111")
        settle()
        assertEquals("5550111", activity.getBinding().dialpadInput.text.toString())
        assertEquals("Anna Lee", row(activity.getBinding().dialpadList, 0).requireViewById<TextView>(R.id.item_contact_name).text.toString())
        activity.requireViewById<View>(R.id.call_sim_one).performClick()
        settle()
        // Exactly one call, to the typed number, placed through the first SIM button.
        assertEquals(listOf("tel:5550111"), placed())
        // Holding the clear key empties the number (ActivityLongClickListener's dialpad kind).
        activity.getBinding().dialpadClearChar.performLongClick()
        assertEquals("", activity.getBinding().dialpadInput.text.toString())
    }

    @Test
    fun aDialIntentPrefillsAndAHeldDigitCallsTheSpeedDialSetInTheSettings() {
        // The call settings' speed dials: key 2 (the second row) gets the contact picked.
        val speedDials = Robolectric.buildActivity(ManageSpeedDialActivity::class.java).setup().get()
        val rows = speedDials.requireViewById<RecyclerView>(R.id.speed_dial_list)
        // Row index 1 is key 2; the click opens a contact picker dialog, and idle() lets that
        // dialog show.
        row(rows, 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker's list is reached through the parent of its first row, and that row is the
        // one contact added in phone().
        row(ShadowDialog.getLatestDialog().requireViewById<View>(R.id.item_contact_holder).parent as RecyclerView, 0).performClick()
        assertEquals("2. Anna Lee", (row(rows, 1) as TextView).text.toString())
        // %2B in the tel: URI decodes to +, so the prefilled input reads +1555.
        val activity = Robolectric.buildActivity(DialpadActivity::class.java, Intent(Intent.ACTION_DIAL, Uri.parse("tel:%2B1555"))).setup().get()
        assertEquals("+1555", activity.getBinding().dialpadInput.text.toString())
        // Emptied, so the held 2 starts from a blank input.
        activity.getBinding().dialpadInput.setText("")
        val two = activity.requireViewById<View>(R.id.dialpad_2_holder)
        // Only ACTION_DOWN is sent and no up, so the key stays held; settle() then lets the
        // long-press delay pass before the call is checked.
        touch(two, MotionEvent.ACTION_DOWN)
        settle()
        assertEquals(listOf("tel:5550111"), placed())
        // Selected (a long press) and deleted, the speed dial is cleared where the dialpad reads it.
        row(rows, 1).performLongClick()
        (rows.adapter as SpeedDialAdapter).onMenuItemSelected(R.id.cab_delete)
        // A fresh DialpadActivity reads the saved speed dials again, so an empty number for id 2
        // shows the delete was stored and not only removed from the list.
        assertEquals("", Robolectric.buildActivity(DialpadActivity::class.java).setup().get().speedDialValues.first { it.id == 2 }.number)
    }
}
