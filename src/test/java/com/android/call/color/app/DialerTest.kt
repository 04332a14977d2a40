/*
 * Checks DialerActivity when it is started with an ACTION_CALL tel: URI. The activity must hand
 * the call to the telecom service and then finish, and it must place nothing for a number stored
 * in the blocked-numbers provider. Before each test, phoneWithASim prepares the phone: the app
 * holds the dialer role and CALL_PHONE, and one SIM account is the default for tel: calls. The
 * tests read the calls recorded by the telecom shadow.
 */
package com.android.call.color.app

import android.Manifest
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.BlockedNumberContract.BlockedNumbers
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import com.android.call.color.app.activities.DialerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.setupPhoneProviders

/** Job 7.1: a tel: call intent is placed through the phone's telecom, unless the number is blocked. */
@RunWith(RobolectricTestRunner::class)
class DialerTest {
    /**
     * Both are getters, so each use reads the current test's application rather than one captured
     * when the class was created.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val telecom get() = shadowOf(app.getSystemService(TelecomManager::class.java))

    @Before
    fun phoneWithASim() {
        setupPhoneProviders()
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val roles = shadowOf(app.getSystemService(RoleManager::class.java))
        roles.addAvailableRole(RoleManager.ROLE_DIALER)
        roles.addHeldRole(RoleManager.ROLE_DIALER)
        val sim = PhoneAccountHandle(ComponentName("com.android.phone", "TelephonyConnectionService"), "sim1")
        app.getSystemService(TelecomManager::class.java)!!.registerPhoneAccount(PhoneAccount.builder(sim, "SIM 1").build())
        // The SIM registered above is made the default for the tel scheme; the first test expects
        // its id, sim1, in the placed call's extras.
        telecom.setDefaultOutgoingPhoneAccount("tel", sim)
    }

    private fun call(number: String) = call(Uri.parse("tel:$number"))

    private fun call(uri: Uri): DialerActivity {
        val activity = Robolectric.buildActivity(DialerActivity::class.java, Intent(Intent.ACTION_CALL, uri)).setup().get()
        // Running the queued main-looper tasks lets the work the activity posted finish before the
        // recorded calls are read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun placesTheCallThroughTelecom() {
        val activity = call("5550111")
        val placed = telecom.onlyOutgoingCall
        assertEquals("tel:5550111", placed.address.toString())
        assertEquals("sim1", placed.extras.getParcelable<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE)!!.id)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBlockedNumberIsNotCalled() {
        app.contentResolver.insert(BlockedNumbers.CONTENT_URI, ContentValues().apply { put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, "5550111") })
        val activity = call("5550111")
        // Zero recorded calls, while the activity still finishes, shows that the blocked call is
        // dropped and the screen closes anyway.
        assertEquals(0, telecom.allOutgoingCalls.size)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBlockedNumberWrittenWithSpacesIsNotCalled() {
        app.contentResolver.insert(BlockedNumbers.CONTENT_URI, ContentValues().apply { put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, "5550111") })
        // Uri.fromParts keeps the spaces, so "555 0111" has to match the stored "5550111"; the
        // number check must ignore the spacing.
        val activity = call(Uri.fromParts("tel", "555 0111", null))
        assertEquals(0, telecom.allOutgoingCalls.size)
        assertTrue(activity.isFinishing)
    }
}
