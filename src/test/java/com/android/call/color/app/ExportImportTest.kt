/*
 * Round-trips the call log through the settings screen. Two calls are seeded, SettingCallFragment
 * is added to a HomeActivity, and export writes them to a temp JSON file chosen through a faked
 * document result. The log is then deleted, and the same file is imported through a faked content
 * pick. The test passes when the log read back, newest first, matches the log read before the
 * export line for line.
 */
package com.android.call.color.app

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import androidx.appcompat.app.AlertDialog
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.fragments.setting_call.SettingCallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.addCall
import start.setupPhoneProviders
import java.io.File
import java.time.Duration

/** Job 10.3: the call history exported as JSON and imported back is the phone's call log again. */
@RunWith(RobolectricTestRunner::class)
class ExportImportTest {
    private fun settle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Reads every call as "number type date", newest first; for the seeded calls that is the
     * 5550199 type 3 call, then the 5550111 type 1 call. use closes the cursor.
     */
    private fun calls(activity: Activity): List<String> =
        activity.contentResolver.query(CallLog.Calls.CONTENT_URI, null, null, null, "${CallLog.Calls.DATE} DESC")!!.use { c ->
            generateSequence { if (c.moveToNext()) "${c.getString(c.getColumnIndexOrThrow("number"))} ${c.getInt(c.getColumnIndexOrThrow("type"))} ${c.getLong(c.getColumnIndexOrThrow("date"))}" else null }.toList()
        }

    @Test
    fun exportedHistoryImportsBack() {
        val app = RuntimeEnvironment.getApplication()
        setupPhoneProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
        addCall(app, "5550111", 1, date = 1_000_000_000L)
        addCall(app, "5550199", 3, date = 2_000_000_000L)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = SettingCallFragment()
        // Added straight into the content view with commitNow, so its binding exists before the
        // clicks below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val before = calls(activity)

        // Export: the file name dialog, then the place the user picks for the file.
        fragment.binding.exportCallHistory.performClick()
        settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val file = File.createTempFile("calls", ".json")
        val create = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.action)
        // The request is answered with a file URI for a temp file, so the export writes to a place
        // the test can read.
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
        // The later of the two calls must appear in the file, and the success toast must be the
        // latest toast shown.
        assertTrue(file.readText().contains("5550199"))
        assertEquals(activity.getString(com.callerscreen.colorphone.themes.callflash.R.string.exporting_successful), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // The log is emptied, then the file imported.
        activity.contentResolver.delete(CallLog.Calls.CONTENT_URI, null, null)
        fragment.binding.importCallHistory.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
        // The list read after the import must equal the one read before the export, in the same
        // newest-first order.
        assertEquals(before, calls(activity))
    }
}
