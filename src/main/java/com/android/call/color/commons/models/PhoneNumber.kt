package com.android.call.color.commons.models

import android.telephony.PhoneNumberUtils

/** A phone number of a contact: its text, the contract's type and label, and its normalized form. */
data class PhoneNumber(
    var value: String,
    var type: Int,
    var label: String,
    var normalizedNumber: String,
    var isPrimary: Boolean = false,
) {
    /** Whether this number and [number] are the same, in any formatting. */
    fun matches(number: String): Boolean =
        normalizedNumber == PhoneNumberUtils.normalizeNumber(number) || PhoneNumberUtils.compare(value, number)
}
