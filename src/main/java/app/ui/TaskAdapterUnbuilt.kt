// The members of TaskAdapter that cannot be built: outside libraries' internals (see build/excluded.txt).
package app.ui

import admob.AdmobManager
import admob.SplashAdListener
import admob.SplashRunnable
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.util.Log
import app.analytics.ScreenNames
import app.billing.AppBillingClient
import com.android.call.color.app.activities.RoutingActivity
import com.applovin.impl.gc_2
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import eventdb.DatabaseFunction
import eventstore.CriticalSection
import eventstore.EventStore
import eventupdate.NextCallTimeFunction
import transport.EventContext
import upload.Uploader
import java.util.Calendar
import java.util.HashMap

/**
 * The four interfaces share these three fields, and each override casts subject and extra to its
 * own types: (reason, count, log source) for apply, (uploader, delay, event context) for execute,
 * (fetch handler, status, map) for then.
 */
class TaskAdapterUnbuilt(
    val subject: Any,
    val amount: Long,
    val extra: Any,
) : gc_2.a_2, DatabaseFunction, CriticalSection, Continuation<Any?, Any?> {

    /**
     * Reorders the arguments so that subject is the drop reason and extra the log source, as apply
     * reads them.
     */
    constructor(count: Long, t: LogEventDropped.Reason, logSource: String) : this(t, count, logSource) {}
    /**
     * Without the cast to Any, this call would resolve to this same, more specific constructor and
     * call itself; the cast selects the primary one.
     */
    constructor(configFetchHandler: ConfigFetchHandler, lastFetchStatus: Long, firebaseInstallationsToken: HashMap<*, *>) : this(configFetchHandler, lastFetchStatus, firebaseInstallationsToken as Any)

    override fun a(p0: Any?) {
        com.applovin.impl.r0_2.P(
            (subject as com.applovin.impl.s0_2.a_2),
            extra,
            amount,
            p0 as com.applovin.impl.s0_2
        )
    }

    /**
     * Adds the dropped count to the row for this log source and reason number. For example, a
     * count of 3 with a stored 5 gives 8, and with no row a new row holding 3 is inserted.
     */
    override fun apply(p0: Any?): Any? {
        val logSource: String = extra as String
        val reason = subject as LogEventDropped.Reason
        val eventsDroppedCount: Long = amount
        val db = p0 as SQLiteDatabase
        val stmtParams =
            arrayOf<String>(logSource, reason.number.toString())

        val cursor: Cursor =
            db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", stmtParams)

        // EventStore.useCursor receives the cursor, and its Boolean result tells whether the
        // SELECT found a row. That result chooses between insert and update below.
        val recordExist = EventStore.useCursor(cursor, com.applovin.impl.sdk.nativeAd.d_2(29)) as Boolean


        if (!recordExist) {
             val values: ContentValues = ContentValues()
            values.put("log_source", logSource)
            values.put("reason", reason.number)
            values.put("events_dropped_count", eventsDroppedCount)
            db.insert("log_event_dropped", null, values)
        } else {

            // Adds to the stored count instead of replacing it. The count is joined into the SQL
            // as a Long's digits, while source and reason are bound as in the SELECT.
            db.execSQL(
                ("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + "+
                        eventsDroppedCount.toString()+ " WHERE log_source = ? AND reason = ?" ),
                 arrayOf<String?>(logSource, reason.number.toString()))
        }
        return null
    }

    override fun execute(): Any? {

        val uploader = (subject as Uploader)
        val context = extra as EventContext
        // The next call time is the uploader's clock plus amount, so a time of 1000 with amount
        // 500 stores 1500 for the context. The store is written inside one transaction.
        val updateTime = uploader.clock.getTime() + amount
        val store = uploader.eventStore as EventStore
        val value = NextCallTimeFunction(updateTime, context)
        store.runInTransaction(value)
         return null

    }
    override fun then(task: Task<Any?>): Any? {
        // The map in extra is cast without a check to Map<String, String>. The handler's result
        // for the finished task is returned unchanged.
        val first = subject as ConfigFetchHandler
        val second = extra as Map<String, String>
        val result =  ConfigFetchHandler.c(
            first, amount,
            second,
            task
        )
        return  result

    }

}
