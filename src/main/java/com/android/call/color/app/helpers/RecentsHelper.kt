/*
 * Reads, deletes and reinserts call-log rows through the content resolver. Each operation runs
 * inside DeviceUtils.runOnMainThread and reports back through a callback. getRecentCalls reads the
 * newest rows first and passes each one together with a contacts cursor to RecentCall.fromCursor.
 */
package com.android.call.color.app.helpers

import android.content.Context
import android.provider.CallLog
import com.android.call.color.app.models.RecentCall
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.getContactsCursor
import app.prefs.DeviceUtils

class RecentsHelper(private val context: Context) {
    private val pageSize = 9
    val limit = 200
    private val callLogUri = CallLog.Calls.CONTENT_URI

    fun getRecentCalls(groupSubsequentCalls: Boolean, maxSize: Int, callback: (ArrayList<RecentCall>) -> Unit) {
        // The contacts cursor is opened before the block and closed only after the loop ends.
        val cursor = context.getContactsCursor()
        DeviceUtils.runOnMainThread {
            val recentCalls = ArrayList<RecentCall>()
            context.contentResolver.query(callLogUri, null, null, null, "${CallLog.Calls.DATE} DESC")?.use { callLogCursor ->
                // At most maxSize rows; with grouping, a call from the number of the row above joins it.
                while (recentCalls.size < maxSize && callLogCursor.moveToNext()) {
                    val call = RecentCall.fromCursor(callLogCursor, cursor)
                    val last = recentCalls.lastOrNull()
                    // Only rows next to each other are merged. For example, calls from A, A, B, A
                    // give three entries, and the first holds two ids. Merged rows don't count
                    // toward maxSize.
                    if (groupSubsequentCalls && last != null && last.number == call.number) last.rawIds.add(call.id)
                    else recentCalls.add(call)
                }
            }
            cursor?.close()
            callback(recentCalls)
        }
    }

    fun removeRecentCalls(ids: ArrayList<Int>, callback: () -> Unit) {
        DeviceUtils.runOnMainThread {
            // Runs one delete per id. An id with no matching row deletes nothing.
            ids.forEach { id ->
                context.contentResolver.delete(callLogUri, "${CallLog.Calls._ID} = ?", arrayOf(id.toString()))
            }
            callback()
        }
    }

    fun restoreRecentCalls(activity: BaseActivity, objects: List<RecentCall>, callback: () -> Unit) {
        // Rows are reinserted only when the request is granted. If it is denied, the callback
        // never runs.
        activity.startRequest(11) { granted ->
            if (granted) {
                DeviceUtils.runOnMainThread {
                    objects.forEach { context.contentResolver.insert(callLogUri, it.toContentValues()) }
                    callback()
                }
            }
        }
    }
}
