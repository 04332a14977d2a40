package com.android.call.color.app.dialogs

import androidx.appcompat.app.AlertDialog
import com.android.call.color.commons.extensions.positiveButton
import com.callerscreen.colorphone.themes.callflash.databinding.DialogExportCallHistoryBinding
import dialogs.ExportClickListener

/** Gives the export dialog's OK button to [ExportClickListener], which closes it only for a valid name. */
class ExportCallHistoryDialog11(
    private val binding: DialogExportCallHistoryBinding,
    private val owner: ExportCallHistoryDialog,
    private val callback: (String) -> Unit,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.positiveButton.setOnClickListener(ExportClickListener(binding, owner, callback, dialog))
    }
}
