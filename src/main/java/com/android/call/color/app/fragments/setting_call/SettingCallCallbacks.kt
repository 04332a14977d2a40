package com.android.call.color.app.fragments.setting_call

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.audio.CallHistoryEntry
import com.android.call.color.app.models.RecentCall
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Leaves the call settings. */
class SetupActionBackCallback(private val fragment: SettingCallFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}

/** The export dialog's file name: the user then picks where the JSON file goes. */
class SetupCallsExportCallback(private val fragment: SettingCallFragment) : (String) -> Unit {
    override fun invoke(filename: String) {
        fragment.exportCallHistoryLauncher.launch("$filename.json")
    }
}

class SetupManageBlockedNumbersCallback(private val fragment: SettingCallFragment, private val intent: Intent) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(intent)
    }
}

/** The imported calls are in the phone's call log. */
class ImportCallHistoryCallback(private val fragment: SettingCallFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.runOnUiThread {
            Toast.makeText(fragment.activity, R.string.importing_successful, Toast.LENGTH_SHORT).show()
        }
    }
}

/** Writes the phone's calls to the picked file [uri] as JSON (the list the import reads back). */
class SaveDocumentCallback(private val fragment: SettingCallFragment, private val uri: Uri) : (ArrayList<RecentCall>) -> Unit {
    override fun invoke(calls: ArrayList<RecentCall>) {
        val activity = fragment.activity ?: return
        val json = Json.encodeToString(ListSerializer(CallHistoryEntry.serializer()), calls)
        val written = try {
            val stream = activity.contentResolver.openOutputStream(uri)
            stream?.use { it.write(json.toByteArray()) }
            stream != null
        } catch (e: Exception) {
            false
        }
        activity.runOnUiThread {
            Toast.makeText(activity, if (written) R.string.exporting_successful else R.string.exporting_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
