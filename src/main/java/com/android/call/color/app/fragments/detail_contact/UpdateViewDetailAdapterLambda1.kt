/*
 * Handles a tap on a contact's phone number: it logs a click, then either opens CallNumberDialog,
 * when the config reports enabled, or dials straight away. The dialog's callback maps each
 * CallEvent to an action, logging and then launching the dialer or dialing through the default
 * path.
 */
package com.android.call.color.app.fragments.detail_contact

import app.analytics.AnalyticsEvents
import com.android.call.color.commons.activities.BaseSimpleActivity
import com.android.call.color.commons.dialogs.CallNumberDialog
import com.android.call.color.commons.extensions.dialNumber
import config.getConfig

internal class UpdateViewDetailAdapterLambda1(
    private val fragment: DetailContactFragment
) : (String) -> Unit {
    override fun invoke(number: String) {
        fragment.pushActionEvent(
            "click",
            "btn_call_number"
        )

        // A null context or config counts as disabled, so the number is dialed directly.
        val callPopupEnable = fragment.context?.getConfig()?.isEnabled() == true
        if (callPopupEnable) {
            val activity = fragment.activity as BaseSimpleActivity
            val onCallAction = { action: CallEvent, isSelected: Boolean ->
                when (action) {
                    CallEvent.CLOSE -> {
                        // No action
                    }

                    CallEvent.CALL_ACCEPTED -> {
                        fragment.pushActionEvent(
                            event = "click",
                            type = AnalyticsEvents.SELECT_CALL_APP
                        )
                        // Passes the dialog's isSelected flag through unchanged to launchDialer,
                        // along with the number.
                        fragment.launchDialer(number, isSelected)
                    }

                    CallEvent.DEFAULT -> {
                        fragment.pushActionEvent(
                            event = "click",
                            type = AnalyticsEvents.SET_IN_SETTING
                        )
                        // Dials via dialNumber with null as the first argument, the same call used
                        // when the popup is disabled.
                        dialNumber(null, activity, number)
                    }
                }
            }
            CallNumberDialog(
                activity = activity,
                phoneNumber = number,
                callback = onCallAction
            )
        } else {
            (fragment.activity as? BaseSimpleActivity)?.let { activity ->
                dialNumber(null, activity, number)
            }
        }
    }
}
