package app.audio

import android.content.ContentValues
import android.database.Cursor
import android.provider.CallLog.Calls
import kotlinx.serialization.Serializable

/**
 * A call of the phone's call log (also the entry of the exported history file): [timestamp] in
 * seconds, [callType] as CallLog.Calls.TYPE, [rawIds] the ids of the calls grouped under it.
 */
@Serializable
data class CallHistoryEntry(
    val id: Int,
    val number: String,
    var name: String,
    var photoUri: String,
    val timestamp: Int,
    val duration: Int,
    val callType: Int,
    val simSlot: Int = -1,
    val rawIds: ArrayList<Int> = ArrayList(),
    val location: String = "",
    val label: String = "",
) {
    // The number and time under the names the recents' search reads.
    val phoneNumber: String get() = number
    val startTS: Int get() = timestamp

    /** The name the contact's placeholder picture is drawn from. */
    val photoKey: String get() = name.ifEmpty { number }

    fun toContentValues() = ContentValues().apply {
        put(Calls.NUMBER, number)
        put(Calls.CACHED_NAME, name)
        put(Calls.DATE, timestamp * 1000L)
        put(Calls.DURATION, duration)
        put(Calls.TYPE, callType)
    }

    companion object {
        /** The entry of the call log row [cursor] is on. */
        fun fromCursor(cursor: Cursor, contactsCursor: Cursor?): CallHistoryEntry {
            fun text(column: String) = cursor.getColumnIndex(column).takeIf { it >= 0 }?.let { cursor.getString(it) } ?: ""
            return CallHistoryEntry(
                cursor.getInt(cursor.getColumnIndexOrThrow(Calls._ID)), text(Calls.NUMBER), text(Calls.CACHED_NAME),
                text(Calls.CACHED_PHOTO_URI), (cursor.getLong(cursor.getColumnIndexOrThrow(Calls.DATE)) / 1000).toInt(),
                cursor.getInt(cursor.getColumnIndexOrThrow(Calls.DURATION)), cursor.getInt(cursor.getColumnIndexOrThrow(Calls.TYPE)),
                text(Calls.PHONE_ACCOUNT_ID).toIntOrNull() ?: -1, location = text(Calls.GEOCODED_LOCATION),
            )
        }
    }
}

/** A row of the recents list. */
data class RecentListItem(val entry: CallHistoryEntry) : HashedKey()
