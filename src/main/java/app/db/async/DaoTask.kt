/*
 * Wraps Room database work in a Callable so it can run off the calling thread, with the integer
 * kind choosing both the DAO type and the operation. call() sends kind 0 to a plain Runnable, the
 * write kinds to executeWrite(), kinds 2, 12 and 13 to insertAndGetId(), and the query kinds to
 * queryAll(). Each write and insert opens a transaction on the DAO's database, marks it successful
 * only after the adapter call returns, and ends it in a finally block. Queries turn cursor rows
 * into RecentContact or TrackingEvent objects and close the cursor. The kind must match the dao
 * and arg passed in, because every branch casts them with as and a mismatch throws
 * ClassCastException.
 */
package app.db.async

import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.entities.FakeCallEntity
import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.models.contacts.Contact
import com.android.call.color.commons.models.contacts.RecentContact
import com.quaravex.eventlog.lib.database.TrackingEventDao_Impl
import com.quaravex.eventlog.lib.models.TrackingEvent

import contacts.ContactsRepository

import app.buttoncall.dao.AvatarDaoImpl
import app.buttoncall.dao.AvatarStoreImpl
import app.buttoncall.dao.ButtonCallDaoImpl
import app.buttoncall.dao.FakeCallDaoImpl
import app.buttoncall.dao.RingtoneDaoImpl
import app.buttoncall.dao.ThemeEntityDao
import app.buttoncall.dao.WallpaperDaoImpl

import app.util2.AppHelpers

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import com.google.gson.Gson

import java.util.concurrent.Callable

/**
 * Runs one DAO operation chosen by [kind]: [dao] is the DAO the operation works on and
 * [arg] its argument (an entity, a list of entities or ids, a query, or a [Runnable] for kind 0).
 * For kinds 14 and 16 the bound query is released when this object is finalized.
 */
class DaoTask(@JvmField val kind: Int, @JvmField val dao: Any?, @JvmField val arg: Any?) : Callable<Any?> {

    /**
     * The result type depends on the kind: null for kind 0, Unit for every kind routed to
     * executeWrite(), the new row id for the insert kinds, and a list for the query kinds. Any
     * kind not listed, such as 16 or a negative value, falls to queryAll() and reaches its
     * TrackingEvent branch.
     */
    override fun call(): Any? = when (kind) {
        0 -> {
            (arg as Runnable).run()
            null
        }
        1 -> this.executeWrite()
        2 -> this.insertAndGetId()
        3 -> this.executeWrite()
        4 -> this.executeWrite()
        5 -> this.executeWrite()
        6 -> this.executeWrite()
        7 -> this.executeWrite()
        8 -> this.executeWrite()
        9 -> this.executeWrite()
        10 -> this.executeWrite()
        11 -> this.executeWrite()
        12 -> this.insertAndGetId()
        13 -> this.insertAndGetId()
        14 -> this.queryAll()
        15 -> this.executeWrite()
        else -> this.queryAll()
    }

    /**
     * The three branches differ only in the DAO class and entity type. Any kind other than 2 or 12
     * is treated as 13, so calling this method directly with another kind casts dao to
     * ContactsRepository.
     */
    fun insertAndGetId(): Long? = when (kind) {
        2 -> {
            val impl = dao as AvatarDaoImpl
            // The transaction starts before the insert so that, if insertAndReturnId throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the insert back rather
            // than committing it.
            impl.database.beginTransaction()
            try {
                val result = impl.insertionAdapter.insertAndReturnId(arg as AvatarEntity)
                impl.database.setTransactionSuccessful()
                // The try block's value is returned only after the finally block has run
                // endTransaction, so by the time the caller receives the id the transaction has
                // already ended.
                result
            } finally {
                impl.database.endTransaction()
            }
        }
        12 -> {
            val impl = dao as WallpaperDaoImpl
            impl.database.beginTransaction()
            try {
                val result = impl.insertionAdapter.insertAndReturnId(arg as WallpaperEntity)
                impl.database.setTransactionSuccessful()
                result
            } finally {
                impl.database.endTransaction()
            }
        }
        else -> { // 13
            // Kind 13 inserts one RecentContact through the repository's own insertion adapter and
            // returns its row id.
            val impl = dao as ContactsRepository
            impl.database.beginTransaction()
            try {
                val result = impl.insertionAdapter.insertAndReturnId(arg as RecentContact)
                impl.database.setTransactionSuccessful()
                result
            } finally {
                impl.database.endTransaction()
            }
        }
    }

    /**
     * In list kinds 1, 3, 5, 7, 9, 10 and 11, all items go through one list insert inside a single
     * transaction. If that call throws, the transaction is never marked successful. Single-entity
     * kinds 4, 6 and 8 insert the one entity instead.
     */
    fun executeWrite() {
        // Because this when is used as a statement, any kind without its own branch, including
        // kinds meant for other methods, runs the delete branch at the end.
        when (kind) {
            1 -> {
                val impl = dao as AvatarDaoImpl
                impl.database.beginTransaction()
                try {
                    // The cast to List<Nothing> checks only that arg is a List. The element type
                    // is not checked here, so a list of the wrong entity type fails only when the
                    // adapter binds it.
                    impl.insertionAdapter.insert(arg as List<Nothing>)
                    impl.database.setTransactionSuccessful()
                } finally {
                    impl.database.endTransaction()
                }
            }
            3 -> {
                val impl = dao as ButtonCallDaoImpl
                impl.database.beginTransaction()
                try {
                    // Kinds 3 and 4 share ButtonCallDaoImpl. The list kind hands the whole list to
                    // one insert call, and the single kind passes one ButtonCallEntity.
                    impl.insertionAdapter.insert(arg as List<Nothing>)
                    impl.database.setTransactionSuccessful()
                } finally {
                    impl.database.endTransaction()
                }
            }
            4 -> {
                val impl = dao as ButtonCallDaoImpl
                impl.database.beginTransaction()
                try {
                    impl.insertionAdapter.insert(arg as ButtonCallEntity)
                    impl.database.setTransactionSuccessful()
                } finally {
                    impl.database.endTransaction()
                }
            }
            5 -> {
                val impl = dao as FakeCallDaoImpl
                impl.database.beginTransaction()
                try {
                    // Kinds 5 and 6 use the same FakeCallDaoImpl adapter, kind 5 with a list and
                    // kind 6 with one FakeCallEntity.
                    impl.insertionAdapter.insert(arg as List<Nothing>)
                    impl.database.setTransactionSuccessful()
                } finally {
                    impl.database.endTransaction()
                }
            }
            6 -> {
                val impl = dao as FakeCallDaoImpl
                impl.database.beginTransaction()
                try {
                    impl.insertionAdapter.insert(arg as FakeCallEntity)
                    impl.database.setTransactionSuccessful()
                } finally {
                    impl.database.endTransaction()
                }
            }
            7 -> {
                val impl = dao as RingtoneDaoImpl
                impl.database.beginTransaction()
                try {
                    // Kinds 7 and 8 use the same RingtoneDaoImpl adapter, kind 7 with a list and
                    // kind 8 with one RingtoneEntity.
                    impl.insertionAdapter.insert(arg as List<Nothing>)
                    impl.database.setTransactionSuccessful()
                } finally {
                    impl.database.endTransaction()
                }
            }
            8 -> {
                val impl = dao as RingtoneDaoImpl
                impl.database.beginTransaction()
                try {
                    impl.insertionAdapter.insert(arg as RingtoneEntity)
                    impl.database.setTransactionSuccessful()
                } finally {
                    impl.database.endTransaction()
                }
            }
            9 -> {
                val impl = dao as ThemeEntityDao
                impl.database.beginTransaction()
                try {
                    // ThemeEntityDao names its adapter avatarInsertionAdapter, unlike the other
                    // DAOs' insertionAdapter, so this branch cannot share code with them by name.
                    impl.avatarInsertionAdapter.insert(arg as List<Nothing>)
                    impl.database.setTransactionSuccessful()
                } finally {
                    impl.database.endTransaction()
                }
            }
            10 -> {
                val impl = dao as AvatarStoreImpl
                impl.database.beginTransaction()
                try {
                    // AvatarStoreImpl exposes its adapter as insertAdapter, not insertionAdapter.
                    impl.insertAdapter.insert(arg as List<Nothing>)
                    impl.database.setTransactionSuccessful()
                } finally {
                    impl.database.endTransaction()
                }
            }
            11 -> {
                // Kind 11 inserts a list through WallpaperDaoImpl, and kind 12 in insertAndGetId()
                // inserts a single wallpaper through the same class.
                val impl = dao as WallpaperDaoImpl
                impl.database.beginTransaction()
                try {
                    impl.insertionAdapter.insert(arg as List<Nothing>)
                    impl.database.setTransactionSuccessful()
                } finally {
                    impl.database.endTransaction()
                }
            }
            else -> { // 15
                // The SQL is built at run time because the number of ids varies.
                // appendPlaceholders is given args.size, and the loop below binds exactly that
                // many values, so the two counts must agree.
                val builtQuery = StringBuilder("DELETE FROM recent_contacts WHERE id IN (").apply {
                    val args = arg as List<*>
                    AppHelpers.appendPlaceholders(args.size, this)
                    append(")")
                }.toString()
                val impl = dao as ContactsRepository
                // The statement is compiled and bound before the transaction begins. Only its
                // execution runs inside the transaction.
                val statement = impl.database.compileStatement(builtQuery)
                // SQLite bind indices start at 1, not 0. For ids [4, 9], index 1 gets 4 and index
                // 2 gets 9.
                var bindIndex = 1
                for (value in arg as List<*>) {
                    // Every element must be a boxed Long. An Integer in the list throws
                    // ClassCastException here, before the transaction has begun.
                    statement.bindLong(bindIndex++, value as Long)
                }
                impl.database.beginTransaction()
                try {
                    // The number of deleted rows that executeUpdateDelete returns is discarded, so
                    // ids with no matching row are skipped without any error.
                    statement.executeUpdateDelete()
                    impl.database.setTransactionSuccessful()
                } finally {
                    impl.database.endTransaction()
                    // The statement is closed after the transaction ends, and also when
                    // executeUpdateDelete throws, because both calls sit in the same finally
                    // block.
                    statement.close()
                }
            }
        }
    }

    /**
     * Kind 14 yields RecentContact rows, and every other kind yields TrackingEvent rows. The
     * RoomSQLiteQuery in arg is not released here, only in finalize(), so it can still be read if
     * call() runs again.
     */
    fun queryAll(): java.util.ArrayList<Any> = when (kind) {
        14 -> {
            val impl = dao as ContactsRepository
            // The query runs without copying the cursor and without a cancellation signal, and it
            // reads the rows on the calling thread.
            val c = query(impl.database, arg as RoomSQLiteQuery, false, null)
            try {
                // Each index is looked up once by column name, so the query's column order does
                // not matter. The query must select id, contact and time_search, or this throws.
                val columnIndexOrThrow = getColumnIndexOrThrow(c, "id")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(c, "contact")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(c, "time_search")
                // The list is sized to the cursor's row count up front. An empty result skips the
                // loop and returns an empty list.
                val arrayList = java.util.ArrayList<Any>(c.count)
                while (c.moveToNext()) {
                    // The contact column holds JSON that Gson turns into a Contact. A new Gson
                    // instance is made for each row.
                    arrayList.add(
                        RecentContact(
                            c.getInt(columnIndexOrThrow),
                            Gson().fromJson(c.getString(columnIndexOrThrow2), Contact::class.java),
                            c.getLong(columnIndexOrThrow3),
                        )
                    )
                }
                // The list becomes the branch's value, and the finally block still closes the
                // cursor before it is returned.
                arrayList
            } finally {
                c.close()
            }
        }
        else -> {
            // Any kind other than 14 reaches this branch and expects the tracking-event table's
            // columns.
            val impl = dao as TrackingEventDao_Impl
            val c = query(impl.database, arg as RoomSQLiteQuery, false, null)
            try {
                // All 31 columns are required by name, so a query that selects only some of them
                // throws before any row is read.
                val columnIndexOrThrow = getColumnIndexOrThrow(c, "eid")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(c, "bundleId")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(c, "platform")
                val columnIndexOrThrow4 = getColumnIndexOrThrow(c, "eventTime")
                val columnIndexOrThrow5 = getColumnIndexOrThrow(c, "eventName")
                val columnIndexOrThrow6 = getColumnIndexOrThrow(c, "advertisingId")
                val columnIndexOrThrow7 = getColumnIndexOrThrow(c, "userId")
                val columnIndexOrThrow8 = getColumnIndexOrThrow(c, "experimentId")
                val columnIndexOrThrow9 = getColumnIndexOrThrow(c, "variant")
                val columnIndexOrThrow10 = getColumnIndexOrThrow(c, "screen")
                val columnIndexOrThrow11 = getColumnIndexOrThrow(c, "screenName")
                val columnIndexOrThrow12 = getColumnIndexOrThrow(c, "actionScreen")
                val columnIndexOrThrow13 = getColumnIndexOrThrow(c, "actionType")
                val columnIndexOrThrow14 = getColumnIndexOrThrow(c, "actionName")
                val columnIndexOrThrow15 = getColumnIndexOrThrow(c, "activeDay")
                val columnIndexOrThrow16 = getColumnIndexOrThrow(c, "adPlace")
                val columnIndexOrThrow17 = getColumnIndexOrThrow(c, "adType")
                val columnIndexOrThrow18 = getColumnIndexOrThrow(c, "adEvent")
                val columnIndexOrThrow19 = getColumnIndexOrThrow(c, "adUnitId")
                val columnIndexOrThrow20 = getColumnIndexOrThrow(c, "eventParams")
                val columnIndexOrThrow21 = getColumnIndexOrThrow(c, "note")
                val columnIndexOrThrow22 = getColumnIndexOrThrow(c, "deviceId")
                val columnIndexOrThrow23 = getColumnIndexOrThrow(c, "deviceType")
                val columnIndexOrThrow24 = getColumnIndexOrThrow(c, "deviceBrand")
                val columnIndexOrThrow25 = getColumnIndexOrThrow(c, "deviceModel")
                val columnIndexOrThrow26 = getColumnIndexOrThrow(c, "deviceName")
                val columnIndexOrThrow27 = getColumnIndexOrThrow(c, "osVersion")
                val columnIndexOrThrow28 = getColumnIndexOrThrow(c, "locale")
                val columnIndexOrThrow29 = getColumnIndexOrThrow(c, "appVersion")
                val columnIndexOrThrow30 = getColumnIndexOrThrow(c, "appVersionCode")
                val columnIndexOrThrow31 = getColumnIndexOrThrow(c, "hash")
                val arrayList = java.util.ArrayList<Any>(c.count)
                while (c.moveToNext()) {
                    arrayList.add(
                        TrackingEvent().apply {
                            // The int and long columns (eid, eventTime, experimentId, variant,
                            // activeDay, appVersionCode) are read without a null check. The string
                            // columns turn SQL NULL into null explicitly.
                            eid = c.getInt(columnIndexOrThrow)
                            bundleId = if (c.isNull(columnIndexOrThrow2)) null else c.getString(columnIndexOrThrow2)
                            platform = if (c.isNull(columnIndexOrThrow3)) null else c.getString(columnIndexOrThrow3)
                            eventTime = c.getLong(columnIndexOrThrow4)
                            eventName = if (c.isNull(columnIndexOrThrow5)) null else c.getString(columnIndexOrThrow5)
                            advertisingId = if (c.isNull(columnIndexOrThrow6)) null else c.getString(columnIndexOrThrow6)
                            userId = if (c.isNull(columnIndexOrThrow7)) null else c.getString(columnIndexOrThrow7)
                            experimentId = c.getInt(columnIndexOrThrow8)
                            variant = c.getInt(columnIndexOrThrow9)
                            screen = if (c.isNull(columnIndexOrThrow10)) null else c.getString(columnIndexOrThrow10)
                            screenName = if (c.isNull(columnIndexOrThrow11)) null else c.getString(columnIndexOrThrow11)
                            actionScreen = if (c.isNull(columnIndexOrThrow12)) null else c.getString(columnIndexOrThrow12)
                            actionType = if (c.isNull(columnIndexOrThrow13)) null else c.getString(columnIndexOrThrow13)
                            actionName = if (c.isNull(columnIndexOrThrow14)) null else c.getString(columnIndexOrThrow14)
                            activeDay = c.getInt(columnIndexOrThrow15)
                            adPlace = if (c.isNull(columnIndexOrThrow16)) null else c.getString(columnIndexOrThrow16)
                            adType = if (c.isNull(columnIndexOrThrow17)) null else c.getString(columnIndexOrThrow17)
                            adEvent = if (c.isNull(columnIndexOrThrow18)) null else c.getString(columnIndexOrThrow18)
                            adUnitId = if (c.isNull(columnIndexOrThrow19)) null else c.getString(columnIndexOrThrow19)
                            eventParams = if (c.isNull(columnIndexOrThrow20)) null else c.getString(columnIndexOrThrow20)
                            note = if (c.isNull(columnIndexOrThrow21)) null else c.getString(columnIndexOrThrow21)
                            deviceId = if (c.isNull(columnIndexOrThrow22)) null else c.getString(columnIndexOrThrow22)
                            deviceType = if (c.isNull(columnIndexOrThrow23)) null else c.getString(columnIndexOrThrow23)
                            deviceBrand = if (c.isNull(columnIndexOrThrow24)) null else c.getString(columnIndexOrThrow24)
                            deviceModel = if (c.isNull(columnIndexOrThrow25)) null else c.getString(columnIndexOrThrow25)
                            deviceName = if (c.isNull(columnIndexOrThrow26)) null else c.getString(columnIndexOrThrow26)
                            osVersion = if (c.isNull(columnIndexOrThrow27)) null else c.getString(columnIndexOrThrow27)
                            locale = if (c.isNull(columnIndexOrThrow28)) null else c.getString(columnIndexOrThrow28)
                            appVersion = if (c.isNull(columnIndexOrThrow29)) null else c.getString(columnIndexOrThrow29)
                            appVersionCode = c.getInt(columnIndexOrThrow30)
                            hash = if (c.isNull(columnIndexOrThrow31)) null else c.getString(columnIndexOrThrow31)
                        }
                    )
                }
                arrayList
            } finally {
                c.close()
            }
        }
    }

    /**
     * Releasing the query in finalize ties its lifetime to garbage collection of this task, not to
     * the end of call(). The query stays usable until then.
     */
    @Throws(Throwable::class)
    fun finalize() {
        when (kind) {
            // Kinds 14 and 16 carry a RoomSQLiteQuery in arg. For every other kind, arg is some
            // other type and nothing is released.
            14, 16 -> (arg as RoomSQLiteQuery).release()
            else -> Unit
        }
    }
}
