/*
 * Hosts RecentsFragment in HomeActivity over fake phone providers that hold one SIM, one contact
 * and three calls, and exercises each row action through Robolectric shadows. Order matters in
 * setup: providers and permissions come first, then the data, then the activity, so the first load
 * already sees all three calls. settle pumps the main looper with real sleeps so background loads
 * land, then lays the list out so its rows exist as child views. pick drives a row's popup menu,
 * numbers reads the call log back, and confirm accepts a pending dialog.
 */
package com.android.call.color.app

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.provider.CallLog
import android.telecom.TelecomManager
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.fragments.main.RecentsFragment
import com.android.call.color.commons.extensions.getBlockedNumbers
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
import org.robolectric.shadows.ShadowPopupMenu
import start.addCall
import start.addContact
import start.addSim
import start.setupPhoneProviders
import java.time.Duration

/** Jobs 10.1 and 8.2: a call row's menu removes, blocks, shows grouped calls, calls and dials. */
@RunWith(RobolectricTestRunner::class)
class RecentActionsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity
    private lateinit var list: RecyclerView

    /**
     * Each call gets a larger date than the one before, so the newest call, 5550199, is row 0 and
     * Anna's two calls are grouped into row 1.
     */
    @Before
    fun recents() {
        setupPhoneProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.CALL_PHONE)
        addSim(app)
        addContact(app, "Anna Lee", "5550111")
        addCall(app, "5550111", 1, date = 1_000_000_000L)
        addCall(app, "5550111", 2, date = 2_000_000_000L)
        addCall(app, "5550199", 3, date = 3_000_000_000L)
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = RecentsFragment()
        (activity as HomeActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        // The first settle above skips layout because list is not yet set; every later settle lays
        // the list out.
        list = fragment.binding.recentsList
    }

    private fun settle() {
        // 20 rounds of 50 ms give about one second both of real time, for work on other threads,
        // and of looper time.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Without a layout the RecyclerView binds no children and getChildAt returns null; the 480
        // by 1000 bounds are enough for all rows.
        if (::list.isInitialized) { list.measure(0, 0); list.layout(0, 0, 480, 1000) }
    }

    /** Opens row [row]'s menu and picks [item]. */
    private fun pick(row: Int, item: Int) {
        list.getChildAt(row).requireViewById<android.view.View>(R.id.overflow_menu_icon).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Invokes the item's listener directly instead of clicking a rendered menu entry.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        settle()
    }

    /**
     * A null projection returns every column; use closes the cursor once the numbers are read.
     */
    private fun numbers() = app.contentResolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null)!!.use { c ->
        generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("number")) else null }.toList()
    }

    @Test
    fun removeBlockAndGroupedCalls() {
        // Row 1 groups Anna's two calls.
        pick(1, R.id.cab_show_call_details)
        val grouped = (ShadowDialog.getLatestDialog() as AlertDialog).requireViewById<RecyclerView>(R.id.grouped_calls_list)
        grouped.measure(0, 0); grouped.layout(0, 0, 480, 1000)
        // Two children, one for each of Anna's calls that row 1 stands for.
        assertEquals(2, grouped.childCount)
        ShadowDialog.getLatestDialog().dismiss()

        pick(1, R.id.cab_block_number)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(listOf("5550111"), activity.getBlockedNumbers().map { it.number })

        // Removing asks first.
        pick(0, R.id.cab_remove)
        // Still three: the removal waits for the confirmation dialog.
        assertEquals(3, numbers().size)
        confirm()
        // Only row 0's call, 5550199, is gone, and Anna's two remain.
        assertEquals(listOf("5550111", "5550111"), numbers())
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** A long press selects calls (a tap then adds one); the selection's Remove deletes them after the confirmation. */
    @Test
    fun selectAndRemove() {
        list.getChildAt(0).performLongClick()
        settle()
        // Row 1 stands for two calls, so with row 0 the selection covers all three, and the log
        // ends empty.
        list.getChildAt(1).performClick()
        settle()
        val remove = ArrayList<android.view.View>()
        activity.window.decorView.findViewsWithText(remove, activity.getString(R.string.remove), android.view.View.FIND_VIEWS_WITH_TEXT)
        // single() requires exactly one view that shows the Remove text.
        remove.single().performClick()
        confirm()
        assertEquals(emptyList<String>(), numbers())
    }

    @Test
    fun callAndDial() {
        pick(0, R.id.cab_call)
        // The shadow TelecomManager records the outgoing call that was placed, so its address can
        // be checked.
        assertEquals("tel:5550199", shadowOf(app.getSystemService(TelecomManager::class.java)).onlyOutgoingCall.address.toString())
        pick(0, R.id.cab_dial)
        // nextStartedActivity takes the dial intent off the queue of started activities.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals("tel:5550199", dial.dataString)
    }
}
