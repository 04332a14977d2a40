/*
 * Asks for a phone number and saves it in the phone's blocked-number list, as a new entry or in
 * place of [originalNumber]; the OK button is rewired after showing so the save runs first.
 */
package com.android.call.color.commons.dialogs

import android.widget.EditText
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.addBlockedNumber
import com.android.call.color.commons.extensions.createDialogBuilder
import com.android.call.color.commons.extensions.deleteBlockedNumber
import com.android.call.color.commons.extensions.showDialogWithActions
import com.android.call.color.commons.models.BlockedNumber
import com.callerscreen.colorphone.themes.callflash.R

/** Asks for a number to block, or a new one in place of [originalNumber]; [callback] runs once it is saved. */
class BlockedNumberDialog(val activity: BaseActivity, val originalNumber: BlockedNumber?, val callback: () -> Unit) {
    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_add_blocked_number, null, false)
        val field = view.requireViewById<EditText>(R.id.add_blocked_number_edittext)
        originalNumber?.let { field.setText(it.number) }
        // The null listeners are placeholders: getButton only returns a button once the dialog is
        // shown, so the real OK action is attached in the callback.
        val builder = activity.createDialogBuilder().setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null)
        activity.showDialogWithActions(view, builder, R.string.add_a_blocked_number) { dialog ->
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val number = field.text.toString().trim()
                // Clearing the field while editing unblocks the old number and blocks nothing,
                // e.g. "555" edited to "" only deletes "555".
                if (originalNumber != null && number != originalNumber.number) activity.deleteBlockedNumber(originalNumber.number)
                if (number.isNotEmpty()) activity.addBlockedNumber(number)
                // Runs even when nothing was saved, so the caller refreshes either way.
                callback()
                dialog.dismiss()
            }
        }
    }
}
