/*
 * Click handler that logs the write-settings "open" action and dismisses the dialog; unlike the
 * "done" handler, it posts no fragment result.
 */
package com.android.call.color.app.dialogs

import app.analytics.AnalyticsEvents
import android.view.View

class WriteSettingsDialogListenAction1(private val dialog: WriteSettingsDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        val id = AnalyticsEvents.ACTION_WRITE_SETTINGS_OPEN
        
        dialog.pushActionEvent("click",
            id
        )
        dialog.dismiss()
    }
}
