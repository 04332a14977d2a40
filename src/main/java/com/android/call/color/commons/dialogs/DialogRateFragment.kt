package com.android.call.color.commons.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Asks the user to confirm [message]; [positiveRes] names the action, which runs [onConfirm]. */
class DialogRateFragment(activity: Activity, title: String, message: String, positiveRes: Int, onConfirm: () -> Unit) {
    init {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(positiveRes) { _, _ -> onConfirm() }
            .setNegativeButton(com.callerscreen.colorphone.themes.callflash.R.string.cancel, null)
            .show()
    }
}
