/*
 * Click handler for the write-settings "done" action. It logs the click, dismisses the dialog, and
 * then posts a fragment result.
 */
package com.android.call.color.app.dialogs

import app.analytics.AnalyticsEvents
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult

class WriteSettingsDialogListenAction2(private val dialog: WriteSettingsDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        val id = AnalyticsEvents.ACTION_WRITE_SETTINGS_DONE
        
        dialog.pushActionEvent("click",
            id
        )
        dialog.dismiss()
        // The bundle carries the int 2024 under "action_done".
        val result = Bundle().apply {
            val action = 2024
            putInt("action_done", action)
        }
        // Listeners registered for "result_action" on the dialog's parent fragment manager receive
        // this bundle.
        dialog.setFragmentResult("result_action", result)
    }
}
