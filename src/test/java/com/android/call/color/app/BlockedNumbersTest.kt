/*
 * Drives the blocked-number manager screen through one session under Robolectric. The test makes
 * the app hold the dialer role, opens the screen, adds a number, edits it and removes it through
 * the add dialog and the list's rows, then turns on blocking of hidden callers. The helpers
 * settle, shown and enter pump the main looper and real time before they read or answer the
 * screen, because its updates come through work that takes real time as well as looper time.
 * Results are checked through the list's row titles, then through the stored numbers and the app's
 * config.
 */
package com.android.call.color.app

import android.app.role.RoleManager
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.call.color.app.activities.ManageBlockedNumbersActivity
import com.android.call.color.commons.extensions.baseConfig
import com.android.call.color.commons.extensions.getBlockedNumbers
import com.callerscreen.colorphone.themes.callflash.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.setupPhoneProviders
import java.time.Duration

/** Job 11.1: the default dialer adds, edits and removes blocked numbers, and blocks hidden callers. */
@RunWith(RobolectricTestRunner::class)
class BlockedNumbersTest {
    /**
     * Each of the twenty rounds sleeps 50 ms of real time and then runs 50 ms of looper time,
     * about one second of each in all, so background work and the UI updates it posts can both
     * finish before the screen is read.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Returns the row titles in list order. A Robolectric activity is never drawn, so the list is
     * measured and laid out by hand at 480 by 1000 pixels to make it create its rows; only the
     * rows that fit that height are counted.
     */
    private fun shown(activity: ManageBlockedNumbersActivity): List<String> {
        settle()
        val list = activity.getBinding().manageBlockedNumbersList
        list.measure(0, 0); list.layout(0, 0, 480, 1000)
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.manage_blocked_number_title).text.toString() }
    }

    /**
     * Types the number into the latest dialog and presses its positive button. Adding and editing
     * both use this, so both must open the same add_blocked_number_edittext dialog.
     */
    private fun enter(number: String) {
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.requireViewById<EditText>(R.id.add_blocked_number_edittext).setText(number)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun addEditRemoveAndBlockHidden() {
        val app = RuntimeEnvironment.getApplication()
        setupPhoneProviders()
        val roles = shadowOf(app.getSystemService(RoleManager::class.java))
        // The role is made available and held before the activity is built, so the screen starts
        // as the default dialer's screen.
        roles.addAvailableRole(RoleManager.ROLE_DIALER)
        roles.addHeldRole(RoleManager.ROLE_DIALER)
        val activity = Robolectric.buildActivity(ManageBlockedNumbersActivity::class.java).setup().get()
        assertEquals(emptyList<String>(), shown(activity))

        activity.getBinding().addBlockedNumber.performClick()
        enter("5550123")
        assertEquals(listOf("5550123"), shown(activity))

        // A tap edits the number.
        activity.getBinding().manageBlockedNumbersList.getChildAt(0).performClick()
        enter("5550456")
        assertEquals(listOf("5550456"), shown(activity))

        // After the remove control, the check goes past the list to the stored numbers, so the
        // removal is proven in storage and not only on screen.
        activity.getBinding().manageBlockedNumbersList.getChildAt(0).requireViewById<android.view.View>(R.id.manage_blocked_number_remove).performClick()
        assertEquals(emptyList<String>(), shown(activity))
        assertTrue(activity.getBlockedNumbers().isEmpty())

        // The switch's click writes the flag into the app's config, which is read straight back
        // with no settle.
        activity.getBinding().blockHiddenNumbers.performClick()
        assertTrue(activity.baseConfig.blockHiddenNumbers)
    }
}
