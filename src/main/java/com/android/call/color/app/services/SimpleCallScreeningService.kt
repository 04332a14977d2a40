/*
 * Decides, for each screened call, whether to let it through. The blocked-number list is checked
 * first, then the unknown-number preference through a contact lookup, then the hidden-number
 * preference; everything else is allowed.
 */
package com.android.call.color.app.services

import android.telecom.Call
import android.telecom.CallScreeningService
import android.telephony.PhoneNumberUtils
import com.android.call.color.commons.extensions.getBlockedNumbers
import com.android.call.color.commons.extensions.getContactsCursor
import com.android.call.color.commons.extensions.getPreferences
import com.android.call.color.commons.extensions.isNumberBlocked
import com.android.call.color.commons.helpers.ContactImageHelper

class SimpleCallScreeningService : CallScreeningService() {
    /**
     * A single flag drives all four options, so a disallowed call is also rejected and kept out of
     * both the call log and the notifications, while false allows the call with none of these set.
     */
    fun respond(callDetails: Call.Details, shouldDisallow: Boolean) {
        val response = CallResponse.Builder().setDisallowCall(shouldDisallow)
            .setRejectCall(shouldDisallow)
            .setSkipCallLog(shouldDisallow)
            .setSkipNotification(shouldDisallow)
            .build()
        respondToCall(callDetails, response)
    }

    override fun onScreenCall(callDetails: Call.Details) {
        val handle = callDetails.handle?.schemeSpecificPart

        if (handle != null) {
            // Strips formatting so the number matches stored entries, for example "+1 (555)
            // 010-0000" becomes "+15550100000".
            val normalizePhoneNumber = PhoneNumberUtils.normalizeNumber(handle)
            val isBlocked =  isNumberBlocked(normalizePhoneNumber, getBlockedNumbers())
            if (isBlocked){
                respond(callDetails, true)
                return
            }
        }
        // Reached only for numbers that are not blocked. The response is sent from the lookup
        // callback, which blocks the call when no contact matches.
        if (handle != null && getPreferences().prefs.getBoolean("block_unknown_numbers", false)) {
            val contactImageHelper: ContactImageHelper = ContactImageHelper(this@SimpleCallScreeningService)
            contactImageHelper.exists(handle, getContactsCursor()) { exists ->
                val shouldBlock = !exists
                respond(callDetails, shouldBlock)
            }
        } else if (handle == null && getPreferences().prefs.getBoolean("block_hidden_numbers",
                false)
        ) {
            // A call with no handle counts as hidden and is rejected only when
            // "block_hidden_numbers" is on.
            respond(callDetails, true)
        } else {
            respond(callDetails, false)
        }
    }
}
