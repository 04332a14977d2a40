package com.android.call.color.app.dialogs

import android.view.View

/** The close icon of the default caller prompt: the prompt is dismissed. */
class CallScreenDialogListenAction1(val dialog: CallScreenDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
