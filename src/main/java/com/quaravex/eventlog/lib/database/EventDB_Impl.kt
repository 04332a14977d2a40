/*
 * Room database implementation for EventDB, backed by the single table tracking_events.
 * createOpenHelper builds the SQLite helper from Room's configuration, with SchemaDelegate as
 * RoomOpenHelper's delegate; per its own comment, that delegate calls back into onDatabaseOpened.
 * The invalidation tracker watches only tracking_events. The one DAO is created on first use and
 * reused after that.
 */
package com.quaravex.eventlog.lib.database

import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.room.InvalidationTracker
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.AutoMigrationSpec
import app.work.scheduling.SchemaDelegate
import java.util.Arrays

public class EventDB_Impl : EventDB() {
  /**
   * lazy uses synchronized mode by default, so concurrent first calls to trackingEventDao still
   * share one TrackingEventDao_Impl.
   */
  private val _trackingEventDao: Lazy<TrackingEventDao> = lazy {
    TrackingEventDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper compares the two strings given here with what is recorded in the database it
    // opens.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, SchemaDelegate(this, 1, 2),
        "99f5323f040a6a2fb92b592403c44f8e", "34e16077ebed2f216dfb16a412251b22")
    // Per the Configuration constructor, the two false flags keep the file out of the no-backup
    // directory and disallow data loss during corruption recovery.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name,
        _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * The shadow-table and view maps are empty and only tracking_events is named. Only writes to
   * that table refresh LiveData such as TrackingEventDao_Impl.loadAll.
   */
  public override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap<String, String>(0), HashMap<String,
      Set<String>>(0), "tracking_events")

  public override fun clearAllTables() {
    // Throws when called on the main thread, because both the delete and VACUUM block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `tracking_events`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs in finally, even when the delete failed. The checkpoint flushes the write-ahead log.
      // VACUUM is skipped while an outer transaction is still open, because SQLite refuses VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO's converter list is empty, but it is still registered under the DAO interface.
    _typeConvertersMap.put(TrackingEventDao::class.java, TrackingEventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No auto-migrations, which matches the empty spec set above.
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  public override fun trackingEventDao(): TrackingEventDao = _trackingEventDao.value

  /**
   * Called by SchemaDelegate.onOpen, as Room's generated delegate does: marks the database open
   * and starts the invalidation tracker, so LiveData queries see later writes.
   */
  internal fun onDatabaseOpened(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
    mCallbacks?.forEach { it.onOpen(db) }
  }

  internal companion object {
    public const val version: Int = 0
  }
}
