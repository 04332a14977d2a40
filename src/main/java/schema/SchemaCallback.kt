/*
 * Describes the SQLite schema of ContactsDatabase to Room's open helper and answers its lifecycle
 * calls. The companion's TABLES list pairs each table name with its CREATE statement, and every
 * schema step reads it: createAllTables runs the statements in list order and then stamps
 * room_master_table with IDENTITY_HASH, dropAllTables drops each name, and onValidateSchema checks
 * that each name exists. Create and open events are handed to the database, and migrations run
 * with foreign key checks off between onPreMigrate and onPostMigrate.
 */
package schema

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.android.call.color.commons.databases.ContactsDatabase

/**
 * Creates, drops and opens the tables of ContactsDatabase (schema [version]). [kind] tells which
 * database this callback serves; 1 is ContactsDatabase, the only one.
 */
class SchemaCallback(
    private val database: ContactsDatabase,
    version: Int,
    private val kind: Int,
) : RoomOpenHelper.Delegate(version) {

    /**
     * Every statement uses IF NOT EXISTS, so running this over a database that already has some of
     * the tables leaves those tables and their rows as they are.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        TABLES.forEach { (_, sql) -> db.execSQL(sql) }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row id is fixed, so INSERT OR REPLACE keeps a single row and overwrites its hash.
        // The hash is written only after every table statement has run without throwing.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Only the listed tables are dropped, and room_master_table stays. The name in each pair
        // must match the table its SQL creates, or the drop misses that table.
        TABLES.forEach { (name, _) -> db.execSQL("DROP TABLE IF EXISTS `$name`") }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        database.dispatchCreated(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.dispatchOpened(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Foreign key checks stay off from here until onPostMigrate turns them back on, which
        // covers the migration steps run between the two calls.
        db.execSQL("PRAGMA foreign_keys = OFF")
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        db.execSQL("PRAGMA foreign_keys = ON")
    }

    /** Each table must exist after a migration. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Only names are checked, not columns, so a listed table with different columns still
        // passes. The first missing table ends the loop with a failed result that names it.
        for ((name, _) in TABLES) {
            db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(name)).use { cursor ->
                if (!cursor.moveToFirst()) {
                    return RoomOpenHelper.ValidationResult(false, "$name: table missing after migration")
                }
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        /** The identity hash ContactsDatabase_Impl checks against room_master_table. */
        const val IDENTITY_HASH = "646403f518f27bf4a286a0955a1d6af1"

        /**
         * These are the columns shared by the six item tables and are appended after each table's
         * own columns. The themes statement writes its columns out in full because it adds
         * updated_time between last_active_time and is_reward.
         */
        private const val TAIL = "`entity_type` TEXT NOT NULL, `price` INTEGER, `weight` INTEGER, `version` INTEGER, " +
            "`is_new` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `active` INTEGER NOT NULL, " +
            "`last_active_time` INTEGER, `is_reward` INTEGER NOT NULL, `unlock` INTEGER NOT NULL, " +
            "`category_id` INTEGER, `category_name` TEXT, `category_description` TEXT, `category_image_url` TEXT, " +
            "`category_image_thumb` TEXT, `category_weight` INTEGER"

        /**
         * A new table needs an entry here to be created, dropped and validated. List order is
         * creation order.
         */
        private val TABLES = listOf(
            "contacts" to "CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `phone_number` TEXT, `theme_id` INTEGER)",
            "groups" to "CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT)",
            "themes" to "CREATE TABLE IF NOT EXISTS `themes` (`theme_id` INTEGER NOT NULL, `name` TEXT, `image_thumb` TEXT, " +
                "`avatar_id` INTEGER NOT NULL, `wallpaper_id` INTEGER NOT NULL, `button_id` INTEGER NOT NULL, " +
                "`ringtone_id` INTEGER NOT NULL, `type` TEXT, `entity_type` TEXT NOT NULL, `price` INTEGER, `weight` INTEGER, " +
                "`version` INTEGER, `is_new` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `active` INTEGER NOT NULL, " +
                "`last_active_time` INTEGER, `updated_time` INTEGER, `is_reward` INTEGER NOT NULL, `unlock` INTEGER NOT NULL, " +
                "`category_id` INTEGER, `category_name` TEXT, `category_description` TEXT, `category_image_url` TEXT, " +
                "`category_image_thumb` TEXT, `category_weight` INTEGER, PRIMARY KEY(`theme_id`))",
            "wallpapers" to "CREATE TABLE IF NOT EXISTS `wallpapers` (`wallpaper_id` INTEGER NOT NULL, `name` TEXT, `image_url` TEXT, `image_thumb` TEXT, `type` TEXT, $TAIL, PRIMARY KEY(`wallpaper_id`))",
            "button_calls" to "CREATE TABLE IF NOT EXISTS `button_calls` (`btn_id` INTEGER NOT NULL, `name` TEXT, `accept_image_url` TEXT, `decline_image_url` TEXT, `anim_type` TEXT, $TAIL, PRIMARY KEY(`btn_id`))",
            "avatars" to "CREATE TABLE IF NOT EXISTS `avatars` (`avatar_id` INTEGER NOT NULL, `name` TEXT, `image_url` TEXT, `image_thumb` TEXT, `type` TEXT, $TAIL, PRIMARY KEY(`avatar_id`))",
            "ringtones" to "CREATE TABLE IF NOT EXISTS `ringtones` (`ringtone_id` INTEGER NOT NULL, `name` TEXT, `sound_url` TEXT, `image_thumb` TEXT, $TAIL, PRIMARY KEY(`ringtone_id`))",
            "topics" to "CREATE TABLE IF NOT EXISTS `topics` (`topic_id` INTEGER NOT NULL, `name` TEXT, `image_url` TEXT, `image_thumb` TEXT, `type` TEXT, $TAIL, PRIMARY KEY(`topic_id`))",
            "recent_contacts" to "CREATE TABLE IF NOT EXISTS `recent_contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact` TEXT NOT NULL, `time_search` INTEGER NOT NULL)",
            "fake_calls" to "CREATE TABLE IF NOT EXISTS `fake_calls` (`fake_call_id` INTEGER NOT NULL, `name` TEXT, `image_url` TEXT, `image_thumb` TEXT, `anim_type` TEXT, $TAIL, PRIMARY KEY(`fake_call_id`))",
        )
    }
}
