/*
 * Implements TrackingEventDao over the tracking_events table. Each write (insert, insertAll,
 * delete, deleteList, deleteAll) runs inside one database transaction and uses adapters or a
 * shared statement built once in init. If a write fails part-way, the whole call rolls back.
 * getAll and loadAllByIds acquire a pooled RoomSQLiteQuery, copy each row column by column into a
 * new TrackingEvent, and close the cursor and release the query in finally. loadAll instead hands
 * its query to the invalidation tracker, which recomputes a LiveData whenever tracking_events
 * changes.
 */
package com.quaravex.eventlog.lib.database

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.cursor.CursorUtil
import app.db.DbUtil
import app.db.async.DaoTask
import app.persist.ClearStatement
import app.persist.DeleteAdapter
import app.persist.InsertAdapter
import app.util2.AppHelpers
import com.quaravex.eventlog.lib.models.TrackingEvent

/**
 * Covers the unchecked cast at the end of loadAll.
 */
@Suppress("UNCHECKED_CAST")
public class TrackingEventDao_Impl(
  __db: RoomDatabase,
) : TrackingEventDao {
  /**
   * Every method uses this one database for its transactions, statements and queries; it comes
   * from the constructor argument.
   */
  private val __db: RoomDatabase

  /** The database DaoTask's read of this table (loadAll's compute function) runs on. */
  public val database: RoomDatabase
    get() = __db

  /**
   * Built once in init and shared by insert and insertAll, so both write rows the same way.
   */
  private val __insertionAdapterOfTrackingEvent: InsertAdapter

  /**
   * Its acquire returns a compiled delete statement. Callers must bind an entity, execute the
   * statement, and then release it.
   */
  private val __deletionAdapterOfTrackingEvent: DeleteAdapter

  /**
   * Shared compiled statement for deleteAll. acquire returns the cached statement when it is free
   * and a new one otherwise, and each acquire needs a matching release.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
  /**
   * Each adapter receives this DAO and the same database. The fields are set once here and never
   * reassigned.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfTrackingEvent = InsertAdapter(this, __db, 17)
    this.__deletionAdapterOfTrackingEvent = DeleteAdapter(this, __db, 2)
    this.__preparedStmtOfDeleteAll = ClearStatement(this, __db, 7)
  }

  /**
   * Inserts one event in its own transaction; any conflict handling lies with the insert adapter.
   */
  public override fun insert(event: TrackingEvent) {
    // Rejects calls made from a coroutine context inherited from a suspending transaction, before
    // any work starts.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfTrackingEvent.insert(event)
      // Reached only if the insert returned normally. If it threw, endTransaction in finally rolls
      // the row back and the exception propagates.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts the whole list under one transaction.
   */
  public override fun insertAll(events: List<TrackingEvent>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // If any insert throws, none of the list is kept. An empty list just commits an empty
      // transaction.
      __insertionAdapterOfTrackingEvent.insertAll(events)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes the row matching the given event, in its own transaction.
   */
  public override fun delete(event: TrackingEvent) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Acquired inside the transaction and released in the inner finally, so the statement goes
      // back to the adapter even when execution throws.
      val _stmt: SupportSQLiteStatement = __deletionAdapterOfTrackingEvent.acquire()
      try {
        __deletionAdapterOfTrackingEvent.bind(_stmt, event)
        // The affected-row count is discarded, so an event with no matching row is not an error.
        _stmt.executeUpdateDelete()
      } finally {
        __deletionAdapterOfTrackingEvent.release(_stmt)
      }
      // Marked successful only after the statement is released. A throw before this point leaves
      // the delete uncommitted.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes every listed event in one transaction. An empty list acquires and releases the
   * statement and changes nothing.
   */
  public override fun deleteList(events: List<TrackingEvent>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // One statement serves the whole list; each bind overwrites the previous arguments before
      // the statement executes.
      val _stmt: SupportSQLiteStatement = __deletionAdapterOfTrackingEvent.acquire()
      try {
        for (_entity: TrackingEvent in events) {
          __deletionAdapterOfTrackingEvent.bind(_stmt, _entity)
          // Duplicates in the list are harmless, because the second delete matches zero rows. A
          // throw on any entity rolls back the deletes already made in this call.
          _stmt.executeUpdateDelete()
        }
      } finally {
        __deletionAdapterOfTrackingEvent.release(_stmt)
      }
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Clears the table through the shared statement in one transaction. On an empty table it changes
   * nothing.
   */
  public override fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    // Acquired before the transaction begins and released after it ends, in the same finally, so
    // the statement is returned whether or not the delete succeeds.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    __db.beginTransaction()
    try {
      // The row count it returns is not used.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Reads all rows in one query into a new mutable list. An empty table gives an empty list, never
   * null. There is no ORDER BY, so row order is whatever SQLite returns.
   */
  public override fun getAll(): List<TrackingEvent> {
    val _sql: String = "SELECT * FROM tracking_events"
    // The query has zero bind arguments. The pooled query is released in finally and must not be
    // used after that.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DbUtil.query(__db, _statement, false)
    try {
      // Column indices are looked up once per query and reused for every row.
      val _cursorIndexOfEid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "eid")
      val _cursorIndexOfBundleId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleId")
      val _cursorIndexOfPlatform: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "platform")
      val _cursorIndexOfEventTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime")
      val _cursorIndexOfEventName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName")
      val _cursorIndexOfAdvertisingId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisingId")
      val _cursorIndexOfUserId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfExperimentId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "experimentId")
      val _cursorIndexOfVariant: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "variant")
      val _cursorIndexOfScreen: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "screen")
      val _cursorIndexOfScreenName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName")
      val _cursorIndexOfActionScreen: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "actionScreen")
      val _cursorIndexOfActionType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType")
      val _cursorIndexOfActionName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName")
      val _cursorIndexOfActiveDay: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDay")
      val _cursorIndexOfAdPlace: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "adPlace")
      val _cursorIndexOfAdType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "adType")
      val _cursorIndexOfAdEvent: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "adEvent")
      val _cursorIndexOfAdUnitId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "adUnitId")
      val _cursorIndexOfEventParams: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "eventParams")
      val _cursorIndexOfNote: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "note")
      val _cursorIndexOfDeviceId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId")
      val _cursorIndexOfDeviceType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType")
      val _cursorIndexOfDeviceBrand: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceBrand")
      val _cursorIndexOfDeviceModel: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel")
      val _cursorIndexOfDeviceName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName")
      val _cursorIndexOfOsVersion: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion")
      val _cursorIndexOfLocale: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "locale")
      val _cursorIndexOfAppVersion: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion")
      val _cursorIndexOfAppVersionCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode")
      val _cursorIndexOfHash: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "hash")
      // Sized to the row count, so the list does not grow while it fills.
      val _result: MutableList<TrackingEvent> = ArrayList<TrackingEvent>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: TrackingEvent
        _item = TrackingEvent()
        // eid is read without a null check because the field is a primitive Int; the String
        // columns below do get one.
        val _tmpEid: Int
        _tmpEid = _cursor.getInt(_cursorIndexOfEid)
        _item.eid = _tmpEid
        // String columns keep an SQL NULL as a null field.
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _item.bundleId = null
        } else {
          _item.bundleId = _cursor.getString(_cursorIndexOfBundleId)
        }
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _item.platform = null
        } else {
          _item.platform = _cursor.getString(_cursorIndexOfPlatform)
        }
        val _tmpEventTime: Long
        // Read as Long, so the full 64-bit stored value is kept.
        _tmpEventTime = _cursor.getLong(_cursorIndexOfEventTime)
        _item.eventTime = _tmpEventTime
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName)
        }
        if (_cursor.isNull(_cursorIndexOfAdvertisingId)) {
          _item.advertisingId = null
        } else {
          _item.advertisingId = _cursor.getString(_cursorIndexOfAdvertisingId)
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId)
        }
        val _tmpExperimentId: Int
        // experimentId, and variant below it, are primitive Ints read without a null check, like
        // eid.
        _tmpExperimentId = _cursor.getInt(_cursorIndexOfExperimentId)
        _item.experimentId = _tmpExperimentId
        val _tmpVariant: Int
        _tmpVariant = _cursor.getInt(_cursorIndexOfVariant)
        _item.variant = _tmpVariant
        if (_cursor.isNull(_cursorIndexOfScreen)) {
          _item.screen = null
        } else {
          _item.screen = _cursor.getString(_cursorIndexOfScreen)
        }
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _item.screenName = null
        } else {
          _item.screenName = _cursor.getString(_cursorIndexOfScreenName)
        }
        if (_cursor.isNull(_cursorIndexOfActionScreen)) {
          _item.actionScreen = null
        } else {
          _item.actionScreen = _cursor.getString(_cursorIndexOfActionScreen)
        }
        if (_cursor.isNull(_cursorIndexOfActionType)) {
          _item.actionType = null
        } else {
          _item.actionType = _cursor.getString(_cursorIndexOfActionType)
        }
        if (_cursor.isNull(_cursorIndexOfActionName)) {
          _item.actionName = null
        } else {
          _item.actionName = _cursor.getString(_cursorIndexOfActionName)
        }
        // activeDay is primitive too, so it has no isNull branch.
        val _tmpActiveDay: Int
        _tmpActiveDay = _cursor.getInt(_cursorIndexOfActiveDay)
        _item.activeDay = _tmpActiveDay
        if (_cursor.isNull(_cursorIndexOfAdPlace)) {
          _item.adPlace = null
        } else {
          _item.adPlace = _cursor.getString(_cursorIndexOfAdPlace)
        }
        if (_cursor.isNull(_cursorIndexOfAdType)) {
          _item.adType = null
        } else {
          _item.adType = _cursor.getString(_cursorIndexOfAdType)
        }
        if (_cursor.isNull(_cursorIndexOfAdEvent)) {
          _item.adEvent = null
        } else {
          _item.adEvent = _cursor.getString(_cursorIndexOfAdEvent)
        }
        if (_cursor.isNull(_cursorIndexOfAdUnitId)) {
          _item.adUnitId = null
        } else {
          _item.adUnitId = _cursor.getString(_cursorIndexOfAdUnitId)
        }
        if (_cursor.isNull(_cursorIndexOfEventParams)) {
          _item.eventParams = null
        } else {
          // eventParams is copied as raw text; nothing here parses it.
          _item.eventParams = _cursor.getString(_cursorIndexOfEventParams)
        }
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _item.note = null
        } else {
          _item.note = _cursor.getString(_cursorIndexOfNote)
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.deviceId = null
        } else {
          _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId)
        }
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _item.deviceType = null
        } else {
          _item.deviceType = _cursor.getString(_cursorIndexOfDeviceType)
        }
        if (_cursor.isNull(_cursorIndexOfDeviceBrand)) {
          _item.deviceBrand = null
        } else {
          _item.deviceBrand = _cursor.getString(_cursorIndexOfDeviceBrand)
        }
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _item.deviceModel = null
        } else {
          _item.deviceModel = _cursor.getString(_cursorIndexOfDeviceModel)
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName)
        }
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _item.osVersion = null
        } else {
          _item.osVersion = _cursor.getString(_cursorIndexOfOsVersion)
        }
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.locale = null
        } else {
          _item.locale = _cursor.getString(_cursorIndexOfLocale)
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _item.appVersion = null
        } else {
          _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion)
        }
        val _tmpAppVersionCode: Int
        // appVersionCode is read as a primitive Int with no null check, like the other Int fields.
        _tmpAppVersionCode = _cursor.getInt(_cursorIndexOfAppVersionCode)
        _item.appVersionCode = _tmpAppVersionCode
        // hash is the last column; the mapping follows the same order as the index lookups above.
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _item.hash = null
        } else {
          _item.hash = _cursor.getString(_cursorIndexOfHash)
        }
        // Rows are added in cursor order.
        _result.add(_item)
      }
      // Returned from inside try, but finally still closes the cursor and releases the query
      // before the caller gets the list.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns at once without querying. The tracker runs the DaoTask when the LiveData becomes
   * active and again after each invalidation of tracking_events.
   */
  public override fun loadAll(): LiveData<List<TrackingEvent>> {
    val _sql: String = "SELECT * FROM tracking_events"
    // This query is not released in this method; the DaoTask receives it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _tracker: InvalidationTracker = __db.invalidationTracker
    // The false argument to createLiveData below means the computation is not wrapped in a
    // transaction.
    val _computeFunction: DaoTask = DaoTask(16, this, _statement)
    // createLiveData resolves views and throws for a table the tracker does not know; lookups are
    // lowercased with Locale.US, so a Turkish locale does not change "I".
    // The type argument of this LiveData cast is not checked at runtime.
    return _tracker.createLiveData(arrayOf("tracking_events"), false, _computeFunction)
        as LiveData<List<TrackingEvent>>
  }

  /**
   * The bind loop fills indexes 1 to eventIds.size, so the SQL built here must hold that many
   * placeholders. For ids [4, 9, 4], indexes 1, 2 and 3 get 4, 9 and 4. IN matches each row once,
   * so eid 4 appears once in the result. Ids with no row are simply absent, and rows do not follow
   * the order of eventIds.
   */
  public override fun loadAllByIds(eventIds: IntArray): List<TrackingEvent> {
    val _stringBuilder: StringBuilder =
        StringBuilder("SELECT * FROM tracking_events WHERE eid IN (")
    val _inputSize: Int = eventIds.size
    AppHelpers.appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The argument count equals the number of ids, so the query is sized to match the binds below.
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    // Bind indexes are 1-based, which is why this starts at 1.
    var _argIndex: Int = 1
    for (_item: Int in eventIds) {
      // Each Int widens to Long without loss.
      _statement.bindLong(_argIndex, _item.toLong())
      _argIndex++
    }
    // Checked only after binding, just before the query runs.
    __db.assertNotSuspendingTransaction()
    // From here on, this method mirrors getAll: the same column lookups and row mapping, with
    // cleanup in finally.
    val _cursor: Cursor = DbUtil.query(__db, _statement, false)
    try {
      val _cursorIndexOfEid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "eid")
      val _cursorIndexOfBundleId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleId")
      val _cursorIndexOfPlatform: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "platform")
      val _cursorIndexOfEventTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime")
      val _cursorIndexOfEventName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName")
      val _cursorIndexOfAdvertisingId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisingId")
      val _cursorIndexOfUserId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfExperimentId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "experimentId")
      val _cursorIndexOfVariant: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "variant")
      val _cursorIndexOfScreen: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "screen")
      val _cursorIndexOfScreenName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName")
      val _cursorIndexOfActionScreen: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "actionScreen")
      val _cursorIndexOfActionType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType")
      val _cursorIndexOfActionName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName")
      val _cursorIndexOfActiveDay: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDay")
      val _cursorIndexOfAdPlace: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "adPlace")
      val _cursorIndexOfAdType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "adType")
      val _cursorIndexOfAdEvent: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "adEvent")
      val _cursorIndexOfAdUnitId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "adUnitId")
      val _cursorIndexOfEventParams: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "eventParams")
      val _cursorIndexOfNote: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "note")
      val _cursorIndexOfDeviceId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId")
      val _cursorIndexOfDeviceType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType")
      val _cursorIndexOfDeviceBrand: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceBrand")
      val _cursorIndexOfDeviceModel: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel")
      val _cursorIndexOfDeviceName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName")
      val _cursorIndexOfOsVersion: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion")
      val _cursorIndexOfLocale: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "locale")
      val _cursorIndexOfAppVersion: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion")
      val _cursorIndexOfAppVersionCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode")
      val _cursorIndexOfHash: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "hash")
      // The row mapping below matches getAll, so a column change has to be made in both methods.
      val _result: MutableList<TrackingEvent> = ArrayList<TrackingEvent>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item_1: TrackingEvent
        _item_1 = TrackingEvent()
        // eid is read without a null check here too.
        val _tmpEid: Int
        _tmpEid = _cursor.getInt(_cursorIndexOfEid)
        _item_1.eid = _tmpEid
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _item_1.bundleId = null
        } else {
          _item_1.bundleId = _cursor.getString(_cursorIndexOfBundleId)
        }
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _item_1.platform = null
        } else {
          _item_1.platform = _cursor.getString(_cursorIndexOfPlatform)
        }
        // eventTime is read as Long, keeping the full stored value.
        val _tmpEventTime: Long
        _tmpEventTime = _cursor.getLong(_cursorIndexOfEventTime)
        _item_1.eventTime = _tmpEventTime
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item_1.eventName = null
        } else {
          _item_1.eventName = _cursor.getString(_cursorIndexOfEventName)
        }
        if (_cursor.isNull(_cursorIndexOfAdvertisingId)) {
          _item_1.advertisingId = null
        } else {
          _item_1.advertisingId = _cursor.getString(_cursorIndexOfAdvertisingId)
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item_1.userId = null
        } else {
          _item_1.userId = _cursor.getString(_cursorIndexOfUserId)
        }
        // These primitive reads match getAll's.
        val _tmpExperimentId: Int
        _tmpExperimentId = _cursor.getInt(_cursorIndexOfExperimentId)
        _item_1.experimentId = _tmpExperimentId
        val _tmpVariant: Int
        _tmpVariant = _cursor.getInt(_cursorIndexOfVariant)
        _item_1.variant = _tmpVariant
        if (_cursor.isNull(_cursorIndexOfScreen)) {
          _item_1.screen = null
        } else {
          _item_1.screen = _cursor.getString(_cursorIndexOfScreen)
        }
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _item_1.screenName = null
        } else {
          _item_1.screenName = _cursor.getString(_cursorIndexOfScreenName)
        }
        if (_cursor.isNull(_cursorIndexOfActionScreen)) {
          _item_1.actionScreen = null
        } else {
          _item_1.actionScreen = _cursor.getString(_cursorIndexOfActionScreen)
        }
        if (_cursor.isNull(_cursorIndexOfActionType)) {
          _item_1.actionType = null
        } else {
          _item_1.actionType = _cursor.getString(_cursorIndexOfActionType)
        }
        if (_cursor.isNull(_cursorIndexOfActionName)) {
          _item_1.actionName = null
        } else {
          _item_1.actionName = _cursor.getString(_cursorIndexOfActionName)
        }
        // activeDay again has no isNull branch.
        val _tmpActiveDay: Int
        _tmpActiveDay = _cursor.getInt(_cursorIndexOfActiveDay)
        _item_1.activeDay = _tmpActiveDay
        if (_cursor.isNull(_cursorIndexOfAdPlace)) {
          _item_1.adPlace = null
        } else {
          _item_1.adPlace = _cursor.getString(_cursorIndexOfAdPlace)
        }
        if (_cursor.isNull(_cursorIndexOfAdType)) {
          _item_1.adType = null
        } else {
          _item_1.adType = _cursor.getString(_cursorIndexOfAdType)
        }
        if (_cursor.isNull(_cursorIndexOfAdEvent)) {
          _item_1.adEvent = null
        } else {
          _item_1.adEvent = _cursor.getString(_cursorIndexOfAdEvent)
        }
        if (_cursor.isNull(_cursorIndexOfAdUnitId)) {
          _item_1.adUnitId = null
        } else {
          _item_1.adUnitId = _cursor.getString(_cursorIndexOfAdUnitId)
        }
        // eventParams stays raw text here as well.
        if (_cursor.isNull(_cursorIndexOfEventParams)) {
          _item_1.eventParams = null
        } else {
          _item_1.eventParams = _cursor.getString(_cursorIndexOfEventParams)
        }
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _item_1.note = null
        } else {
          _item_1.note = _cursor.getString(_cursorIndexOfNote)
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item_1.deviceId = null
        } else {
          _item_1.deviceId = _cursor.getString(_cursorIndexOfDeviceId)
        }
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _item_1.deviceType = null
        } else {
          _item_1.deviceType = _cursor.getString(_cursorIndexOfDeviceType)
        }
        if (_cursor.isNull(_cursorIndexOfDeviceBrand)) {
          _item_1.deviceBrand = null
        } else {
          _item_1.deviceBrand = _cursor.getString(_cursorIndexOfDeviceBrand)
        }
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _item_1.deviceModel = null
        } else {
          _item_1.deviceModel = _cursor.getString(_cursorIndexOfDeviceModel)
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item_1.deviceName = null
        } else {
          _item_1.deviceName = _cursor.getString(_cursorIndexOfDeviceName)
        }
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _item_1.osVersion = null
        } else {
          _item_1.osVersion = _cursor.getString(_cursorIndexOfOsVersion)
        }
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item_1.locale = null
        } else {
          _item_1.locale = _cursor.getString(_cursorIndexOfLocale)
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _item_1.appVersion = null
        } else {
          _item_1.appVersion = _cursor.getString(_cursorIndexOfAppVersion)
        }
        // appVersionCode is read as a primitive Int, as in getAll.
        val _tmpAppVersionCode: Int
        _tmpAppVersionCode = _cursor.getInt(_cursorIndexOfAppVersionCode)
        _item_1.appVersionCode = _tmpAppVersionCode
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _item_1.hash = null
        } else {
          _item_1.hash = _cursor.getString(_cursorIndexOfHash)
        }
        // Rows are added in cursor order, not the order of eventIds.
        _result.add(_item_1)
      }
      // As in getAll, the list is complete before finally closes the cursor and releases the
      // query.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * EventDB_Impl's getRequiredTypeConverters registers this empty list for TrackingEventDao.
   */
  companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList<Class<*>>()
  }
}
