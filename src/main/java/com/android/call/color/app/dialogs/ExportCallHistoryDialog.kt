/*
 * Creating this class shows the dialog at once from init. The filename field is pre-filled from a
 * timestamp, and the dialog offers OK and Cancel. Handling of the positive action goes to
 * ExportCallHistoryDialog11, which gets the binding, this instance and the String callback.
 */
package com.android.call.color.app.dialogs

import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.createDialogBuilder
import com.android.call.color.commons.extensions.exportTimestamp
import com.android.call.color.commons.extensions.showDialogWithActions
import com.callerscreen.colorphone.themes.callflash.R
import com.callerscreen.colorphone.themes.callflash.databinding.DialogExportCallHistoryBinding

class ExportCallHistoryDialog(val activity: BaseActivity, callback: (String) -> Unit) {

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_export_call_history, null, false)
        DialogExportCallHistoryBinding.bind(view).apply {

            // The text is "call_history_" followed by whatever exportTimestamp returns; no
            // extension is added here.
            exportCallHistoryFilename.setText("call_history_${activity.exportTimestamp()}")

            // Both buttons have null listeners; the OK action is handled through positiveCallback
            // instead.
            val builder = activity.createDialogBuilder()
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)

            activity.showDialogWithActions(
                root,
                builder,
                titleId = R.string.export_call_history,
                positiveCallback = ExportCallHistoryDialog11(this, this@ExportCallHistoryDialog, callback)
            )
        }
    }
}
