package common

import android.content.ContentValues
import android.content.Context
import android.provider.CallLog.Calls

/** The tabs of the caller home, by position: contacts, recents, themes, my list. */
val tabsList = listOf(0, 1, 2, 3)

/** The missed calls the user has not seen yet (the phone's call log marks them new). */
object MissedCallsHelper {
    fun getMissedCallCount(context: Context): Int = try {
        context.contentResolver.query(Calls.CONTENT_URI, arrayOf(Calls._ID), "${Calls.TYPE} = ? AND ${Calls.NEW} = ?",
            arrayOf(Calls.MISSED_TYPE.toString(), "1"), null)?.use { it.count } ?: 0
    } catch (e: SecurityException) {
        0
    }

    /** Marks the missed calls seen. */
    fun clearMissedCalls(context: Context) {
        try {
            context.contentResolver.update(Calls.CONTENT_URI, ContentValues().apply { put(Calls.NEW, 0) },
                "${Calls.TYPE} = ? AND ${Calls.NEW} = ?", arrayOf(Calls.MISSED_TYPE.toString(), "1"))
        } catch (e: SecurityException) {
        }
    }
}
