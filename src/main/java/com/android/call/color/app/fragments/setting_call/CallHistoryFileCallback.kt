/*
 * Receives the document-picker result for the call-history settings. Index 0 imports the call
 * history: it reads the chosen file as JSON, decodes a list of CallHistoryEntry and hands it to
 * RecentsHelper.restoreRecentCalls. Any other index exports: it loads the recent calls and passes
 * them to SaveDocumentCallback with the target uri. A null uri does nothing in both branches.
 */
package com.android.call.color.app.fragments.setting_call

import android.net.Uri
import com.android.call.color.app.helpers.RecentsHelper
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.showErrorToast
import com.android.call.color.commons.extensions.toast
import com.callerscreen.colorphone.themes.callflash.R
import androidx.activity.result.ActivityResultCallback
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.audio.CallHistoryEntry

class CallHistoryFileCallback(private val fragment: SettingCallFragment, val index: Int): ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        when (index) {
            0 -> {
                val documentUri = uri as Uri?
                if (documentUri != null) {
                    fragment.context?.toast(R.string.importing, 0)
                    try {
                        // jsonString is null if the fragment has no context or the stream cannot
                        // be opened; use closes the stream even when reading throws.
                        val jsonString = fragment.context
                            ?.let {  it.contentResolver?.openInputStream(documentUri) }
                            ?.use { inputStream -> inputStream.bufferedReader().readText() }

                        // The file must hold a JSON array, for example "[]", which decodes to an
                        // empty list and shows the no-entries toast.
                        val recents = jsonString?.let {
                            Json.decodeFromString(ListSerializer(CallHistoryEntry.serializer()), it)
                        }
                        // A null recents falls through and restores nothing, without a toast.
                        if (recents != null && recents.isEmpty()) {
                            fragment.context?.toast(R.string.no_entries_for_importing, 0)
                            return
                        }
                        (fragment.activity as? BaseActivity)?.let { activity ->
                            if (recents != null) {
                                // Nothing is restored if the host activity is not a BaseActivity.
                                RecentsHelper(activity).restoreRecentCalls(activity, recents, ImportCallHistoryCallback(fragment)
                                )
                            }
                        }
                    } catch (e: SerializationException) {
                        // SerializationException is a subclass of IllegalArgumentException, and
                        // both show the invalid-format toast; any other failure shows the generic
                        // error toast.
                        fragment.context?.toast(R.string.invalid_file_format, 0)
                    } catch (e: IllegalArgumentException) {
                        fragment.context?.toast(R.string.invalid_file_format, 0)
                    } catch (e: Exception) {
                        fragment.context?.showErrorToast(e)
                    }
                }
            }

            else -> {
                val documentUri = uri as Uri?
                if (documentUri == null) {
                    return
                }
                fragment.context?.toast(R.string.exporting, 0)
                (fragment.activity as? BaseActivity)?.let {
                    // Int.MAX_VALUE is passed as the count so the whole history is fetched before
                    // it is written to documentUri.
                    RecentsHelper(it).getRecentCalls(false, Int.MAX_VALUE, SaveDocumentCallback(fragment, documentUri))
                }
            }
        }
    }
}
