package com.android.call.color.commons.extensions

import android.content.Context
import android.provider.BlockedNumberContract.BlockedNumbers
import android.telephony.PhoneNumberUtils
import com.android.call.color.commons.models.BlockedNumber

/** The numbers blocked on this phone (its blocked-number provider); none when the app may not read them. */
fun Context.getBlockedNumbers(): ArrayList<BlockedNumber> {
    val blockedNumbers = ArrayList<BlockedNumber>()
    val projection = arrayOf(BlockedNumbers.COLUMN_ID, BlockedNumbers.COLUMN_ORIGINAL_NUMBER, BlockedNumbers.COLUMN_E164_NUMBER)
    try {
        contentResolver.query(BlockedNumbers.CONTENT_URI, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val number = cursor.getString(1).orEmpty()
                val normalized = cursor.getString(2) ?: PhoneNumberUtils.normalizeNumber(number)
                blockedNumbers.add(BlockedNumber(cursor.getLong(0), number, normalized))
            }
        }
    } catch (e: SecurityException) {
        // Only the default dialer (or the screening app) may read the phone's blocked numbers.
    }
    return blockedNumbers
}

/** Whether [number] is one of [blockedNumbers], in any formatting. */
fun Context.isNumberBlocked(number: String, blockedNumbers: ArrayList<BlockedNumber> = getBlockedNumbers()): Boolean {
    val normalized = PhoneNumberUtils.normalizeNumber(number)
    return blockedNumbers.any { it.normalizedNumber == normalized || PhoneNumberUtils.compare(it.number, number) }
}
