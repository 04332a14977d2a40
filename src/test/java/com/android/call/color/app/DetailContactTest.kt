/*
 * Drives the contact detail screen under Robolectric. It seeds one contact with two calls and
 * opens DetailContactActivity with that contact and the call ids. It then finds the
 * DetailContactFragment inside the navigation host and works it through its view binding. Each
 * action is followed by settle(), so that posted work reaches the main looper before the next
 * assertion. The steps share one fragment and must run in order (history, call, share, then
 * delete), because the delete step removes the contact that the earlier steps read.
 */
package com.android.call.color.app

import android.Manifest
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.appcompat.app.AlertDialog
import com.android.call.color.app.activities.DetailContactActivity
import com.android.call.color.app.fragments.detail_contact.DetailContactFragment
import com.android.call.color.commons.helpers.ContactLoader
import com.callerscreen.colorphone.themes.callflash.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.addCall
import start.addContact
import start.setupPhoneProviders
import java.time.Duration

/** Job 8.1: a contact's detail shows its latest calls, calls it through telecom, shares it and deletes it. */
@RunWith(RobolectricTestRunner::class)
class DetailContactTest {
    /**
     * Alternates a real 50 ms sleep with 50 ms of paused main-looper time, twenty times over. Work
     * running on other threads gets about a second of wall time to post back, which a bare idle()
     * would not wait for.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    @Test
    fun showsHistoryCallsAndDeletes() {
        val app = RuntimeEnvironment.getApplication()
        setupPhoneProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE)
        val sim = PhoneAccountHandle(ComponentName("com.android.phone", "TelephonyConnectionService"), "sim1")
        app.getSystemService(TelecomManager::class.java)!!.registerPhoneAccount(PhoneAccount.builder(sim, "SIM 1").build())
        addContact(app, "Anna Lee", "5550111")
        addCall(app, "5550111", 1, date = 1_000_000_000L)
        addCall(app, "5550111", 2, date = 2_000_000_000L)
        // single() fails the test unless exactly one contact was loaded, and the detail passed to
        // the activity is built from that loaded contact.
        val detail = ContactLoader(app).getContacts().single().convertToContactDetail()
        // The two ids in call_ids match the two rows that the history list is expected to show
        // below.
        val intent = Intent(app, DetailContactActivity::class.java).putExtra("contact_key", detail).putIntegerArrayListExtra("call_ids", arrayListOf(1, 2))
        val activity = Robolectric.buildActivity(DetailContactActivity::class.java, intent).setup().get()
        settle()
        // The fragment is the only child of the navigation host's own fragment manager, not of the
        // activity's manager; the cast fails if any other fragment is shown there.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments.single() as DetailContactFragment
        assertEquals("Anna Lee", fragment.binding.contactName.text.toString())
        val history = fragment.binding.historyList
        // childCount stays 0 until the list is measured and laid out by hand; 480 by 1000 pixels
        // leaves room for both history rows.
        history.measure(0, 0); history.layout(0, 0, 480, 1000)
        assertEquals(2, history.childCount)

        fragment.binding.itemCall.performClick()
        settle()
        // onlyOutgoingCall fails when no call or more than one call was recorded, so this also
        // proves the click placed exactly one call.
        val placed = shadowOf(app.getSystemService(TelecomManager::class.java)).onlyOutgoingCall
        assertEquals("tel:5550111", placed.address.toString())

        // The letter avatar; Share sends the name and number to the share sheet.
        assertNotNull(fragment.binding.avatar.drawable)
        fragment.binding.shareContact.performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so a later read would not
        // see this chooser again.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared text is the name and the number joined by a single space.
        assertEquals("Anna Lee 5550111", sent.getStringExtra(Intent.EXTRA_TEXT))

        // Delete asks first: Cancel keeps the contact, OK deletes it.
        fragment.binding.deleteContact.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        // Read after settle(), so a deletion that arrived late would still lower the count from 1.
        assertEquals(1, ContactLoader(app).getContacts().size)
        fragment.binding.deleteContact.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // The same dialog confirmed with OK must leave the loader with no contacts at all.
        assertTrue(ContactLoader(app).getContacts().isEmpty())
    }
}
