package com.quaravex.eventlog.lib.database

import app.dispatch.DatabaseConfig
import app.dispatch.RoomOpenCallback
import app.dispatch.StreamHolder
import app.migration.Migration
import app.sqlite.OpenHelper
import app.sqlite.OpenHelperConfig
import app.sqlite.SqliteDatabase
import app.work.scheduling.MigrationSpec
import app.work.scheduling.SchemaDelegate
import java.util.Arrays

public class EventDB_Impl : EventDB() {
  /**
   * The DAO is built on first access and then reused. Kotlin's default lazy is synchronized, so
   * concurrent callers share one DAO.
   */
  private val _trackingEventDao: Lazy<TrackingEventDao> = lazy {
    TrackingEventDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfig): OpenHelper {
    val _openCallback: RoomOpenCallback = RoomOpenCallback(config, SchemaDelegate(this, 1, 2),
        "99f5323f040a6a2fb92b592403c44f8e", "34e16077ebed2f216dfb16a412251b22")
    val _sqliteConfig: OpenHelperConfig = OpenHelperConfig(config.context, config.name,
        _openCallback, false, false)
    val _helper: OpenHelper = config.openHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): StreamHolder =
      StreamHolder(this, HashMap<String, String>(0), HashMap<String,
      Set<String>>(0), "tracking_events")

  /**
   * This must run off the main thread. The delete commits or rolls back as a unit.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SqliteDatabase = super.getOpenHelper().getWritableDatabase()
    try {
      super.beginTransaction()
      _db.execSql("DELETE FROM `tracking_events`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint cursor is closed at once because only its side effect is wanted. It runs
      // even if the delete failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSql("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(TrackingEventDao::class.java, TrackingEventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out MigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out MigrationSpec>> = HashSet<Class<out MigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out MigrationSpec>, MigrationSpec>):
      List<Migration> {
    // This is an empty list, so no automatic migrations are registered.
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  public override fun trackingEventDao(): TrackingEventDao = _trackingEventDao.value

  internal companion object {
    public const val version: Int = 0
  }
}
