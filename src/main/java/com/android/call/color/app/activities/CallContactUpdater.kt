/*
 * Refreshes the call screen for a call: it cancels any pending updateRunnable on the activity's
 * handler, requests the contact with a callback that passes the result to onCallContactLoaded,
 * then updates the call state.
 */
package com.android.call.color.app.activities

import android.telecom.Call
import com.android.call.color.app.helpers.CallContactHelper

class CallContactUpdater(val activity: CallActivity) {
    fun updateContactInfo(call: Call) {
        activity.handler.run { removeCallbacks(activity.updateRunnable) }
        CallContactHelper.getCallContact(activity.applicationContext, call) { contact ->
            activity.onCallContactLoaded(call, contact)
        }
        activity.updateCallState()
    }
}
