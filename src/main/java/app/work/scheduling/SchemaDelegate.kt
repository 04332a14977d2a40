/*
 * Room open-helper hooks for one table. They create or drop tracking_events from a single column
 * list, pass the open event on to the event database, and check that the table on disk matches
 * that list. Creation and validation both read TRACKING_COLUMNS, so a change there changes the DDL
 * and the expected layout together. A table already on disk with the old layout then fails
 * validation.
 */
package app.work.scheduling

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.quaravex.eventlog.lib.database.EventDB_Impl

/**
 * Schema of a hand-built Room database, passed to RoomOpenHelper by the database's `_Impl`.
 * [kind] selects the schema; the only one in the tree is 2, EventDB's `tracking_events` table
 * (columns as read and written by TrackingEventDao_Impl), created at [version].
 */
class SchemaDelegate(
    private val database: RoomDatabase,
    version: Int,
    private val kind: Int,
) : RoomOpenHelper.Delegate(version) {

    init {
        // Any other kind fails construction with IllegalArgumentException, so the hooks below can
        // assume the tracking_events schema.
        require(kind == TRACKING_EVENTS) { "Unknown schema kind $kind" }
    }

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Builds, for example, "CREATE TABLE IF NOT EXISTS `tracking_events` (`eid` INTEGER
        // PRIMARY KEY AUTOINCREMENT NOT NULL, `bundleId` TEXT, ..., `eventTime` INTEGER NOT NULL,
        // ...)"; IF NOT EXISTS makes a repeat call a no-op.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `tracking_events` (" +
                TRACKING_COLUMNS.joinToString(", ") { (name, type, notNull) ->
                    "`$name` $type" + when {
                        // eid is matched by name first, so its notNull flag is never consulted and
                        // it alone gets the key clause.
                        name == "eid" -> " PRIMARY KEY AUTOINCREMENT NOT NULL"
                        notNull -> " NOT NULL"
                        else -> ""
                    }
                } + ")"
        )
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `tracking_events`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    /**
     * Any other RoomDatabase type gets no open callback from here.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        (database as? EventDB_Impl)?.onDatabaseOpened(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    /** Compares the table on disk with the expected columns, as Room's generated check does. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val columns = HashMap<String, TableInfo.Column>()
        for ((name, type, notNull) in TRACKING_COLUMNS) {
            // Primary-key position 1 marks eid as the only key column and 0 marks the rest; no
            // default values are expected.
            columns[name] = TableInfo.Column(name, type, notNull, if (name == "eid") 1 else 0, null,
                TableInfo.CREATED_FROM_ENTITY)
        }
        // No foreign keys or indices are expected for the table.
        val expected = TableInfo("tracking_events", columns, HashSet(), HashSet())
        val existing = TableInfo.read(db, "tracking_events")
        // A mismatch returns a failed result whose message carries both layouts, expected first
        // and then the one found.
        if (expected != existing) {
            return RoomOpenHelper.ValidationResult(false,
                "tracking_events(com.quaravex.eventlog.lib.models.TrackingEvent).\n Expected:\n$expected\n Found:\n$existing")
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        const val TRACKING_EVENTS: Int = 2

        /** name, SQLite type, NOT NULL: the fields of TrackingEvent in declaration order. */
        private val TRACKING_COLUMNS: List<Triple<String, String, Boolean>> = listOf(
            Triple("eid", "INTEGER", true),
            Triple("bundleId", "TEXT", false),
            Triple("platform", "TEXT", false),
            Triple("eventTime", "INTEGER", true),
            Triple("eventName", "TEXT", false),
            Triple("advertisingId", "TEXT", false),
            Triple("userId", "TEXT", false),
            Triple("experimentId", "INTEGER", true),
            Triple("variant", "INTEGER", true),
            Triple("screen", "TEXT", false),
            Triple("screenName", "TEXT", false),
            Triple("actionScreen", "TEXT", false),
            Triple("actionType", "TEXT", false),
            Triple("actionName", "TEXT", false),
            Triple("activeDay", "INTEGER", true),
            Triple("adPlace", "TEXT", false),
            Triple("adType", "TEXT", false),
            Triple("adEvent", "TEXT", false),
            Triple("adUnitId", "TEXT", false),
            Triple("eventParams", "TEXT", false),
            Triple("note", "TEXT", false),
            Triple("deviceId", "TEXT", false),
            Triple("deviceType", "TEXT", false),
            Triple("deviceBrand", "TEXT", false),
            Triple("deviceModel", "TEXT", false),
            Triple("deviceName", "TEXT", false),
            Triple("osVersion", "TEXT", false),
            Triple("locale", "TEXT", false),
            Triple("appVersion", "TEXT", false),
            Triple("appVersionCode", "INTEGER", true),
            Triple("hash", "TEXT", false),
        )
    }
}
