// The branch of SimpleCallScreeningService whose code cannot be built yet (see build/excluded.txt and the README):
// it needs ContactImageHelper.exists, whose contact lookup (AvailableContactsAction, ContactExistsCallback,
// getContactsCursor) comes with the phone's contacts.
package com.android.call.color.app.services

import android.telecom.Call
import android.telecom.CallScreeningService
import com.android.call.color.commons.extensions.getContactsCursor
import com.android.call.color.commons.extensions.getPrefs
import com.android.call.color.commons.helpers.ContactImageHelper

class SimpleCallScreeningServiceUnbuilt : CallScreeningService() {
    fun respond(callDetails: Call.Details, shouldDisallow: Boolean) {}

    override fun onScreenCall(callDetails: Call.Details) {
        val handle = callDetails.handle?.schemeSpecificPart
        // A number missing from contacts is blocked. A call with no handle is handled as hidden.
        // With both preferences off, every call that is not blocklisted is allowed.
        if (handle != null && getPrefs(this).prefs.getBoolean("block_unknown_numbers", false)) {
            val contactImageHelper: ContactImageHelper = ContactImageHelper(this@SimpleCallScreeningServiceUnbuilt)
            contactImageHelper.exists(handle, getContactsCursor()) { exists ->
                val shouldBlock = !exists
                respond(callDetails, shouldBlock)
            }
        }
    }
}
