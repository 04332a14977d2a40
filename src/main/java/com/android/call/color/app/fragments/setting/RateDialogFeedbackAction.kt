/*
 * Click handler for the rate dialog's feedback control: it logs a rate-click event with the action
 * "click", then closes the dialog.
 */
package com.android.call.color.app.fragments.setting

import android.view.View
import app.analytics.AnalyticsEvents

internal class RateDialogFeedbackAction(private val fragment: DialogRateFragment) : (View) -> Unit {
    override operator fun invoke(view: View) {
        fragment.pushActionEvent("click", AnalyticsEvents.RATE_CLICK)
        fragment.dismiss()
    }
}
