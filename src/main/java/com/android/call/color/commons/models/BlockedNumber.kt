package com.android.call.color.commons.models

/** A number the user blocked on this phone; [normalizedNumber] is its E.164 form when the phone has one. */
data class BlockedNumber(val id: Long, val number: String, val normalizedNumber: String, val contactName: String? = null)
