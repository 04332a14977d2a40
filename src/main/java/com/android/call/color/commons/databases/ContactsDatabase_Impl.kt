/*
 * Gives the app its SQLite contacts database through Room. It opens the file with a helper built
 * from the supplied configuration and tells the invalidation tracker which ten tables to watch. It
 * also hands out one lazily built DAO for each kind of record, each bound to this database
 * instance. The table names given to the tracker and the ones wiped in clearAllTables are the same
 * ten, and a table added to one list needs adding to the other. No auto-migrations, migration
 * specs or type converters are declared.
 */
package com.android.call.color.commons.databases

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import contacts.ContactDaoImpl
import contacts.ContactsRepository
import contacts.GroupDaoImpl
import app.buttoncall.dao.AvatarDao
import app.buttoncall.dao.AvatarDaoImpl
import app.buttoncall.dao.AvatarStore
import app.buttoncall.dao.AvatarStoreImpl
import app.buttoncall.dao.ButtonCallDao
import app.buttoncall.dao.ButtonCallDaoImpl
import app.buttoncall.dao.FakeCallDao
import app.buttoncall.dao.FakeCallDaoImpl
import app.buttoncall.dao.RingtoneDao
import app.buttoncall.dao.RingtoneDaoImpl
import app.buttoncall.dao.ThemeEntityDao
import app.buttoncall.dao.WallpaperDao
import app.buttoncall.dao.WallpaperDaoImpl
import java.util.HashMap
import java.util.HashSet
import schema.SchemaCallback

@Suppress("LocalVariableName", "ClassName")
class ContactsDatabase_Impl : ContactsDatabase() {

    /**
     * Each DAO is built the first time its accessor below is called and is then reused. Kotlin's
     * lazy is synchronized by default, so concurrent first calls still yield a single instance.
     */
    private val _contactDao = lazy { ContactDaoImpl(this@ContactsDatabase_Impl) }

    private val _groupDao = lazy { GroupDaoImpl(this@ContactsDatabase_Impl) }

    private val _themeDao = lazy { ThemeEntityDao(this@ContactsDatabase_Impl) }

    private val _fakeCallDao = lazy { FakeCallDaoImpl(this@ContactsDatabase_Impl) }

    private val _wallpaperDao = lazy { WallpaperDaoImpl(this@ContactsDatabase_Impl) }

    private val _buttonCallDao = lazy { ButtonCallDaoImpl(this@ContactsDatabase_Impl) }

    private val _avatarDao = lazy { AvatarDaoImpl(this@ContactsDatabase_Impl) }

    private val _ringtoneDao = lazy { RingtoneDaoImpl(this@ContactsDatabase_Impl) }

    private val _topicDao = lazy { AvatarStoreImpl(this@ContactsDatabase_Impl) }

    private val _recentContactDao = lazy { ContactsRepository(this@ContactsDatabase_Impl) }

    /**
     * Both maps are empty, so no shadow tables or views are mapped. The varargs are the observed
     * table names, and a write to any of them notifies observers of that table.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        HashMap<String, String>(0),
        HashMap<String, Set<String>>(0),
        "contacts",
        "groups",
        "themes",
        "wallpapers",
        "button_calls",
        "avatars",
        "ringtones",
        "topics",
        "recent_contacts",
        "fake_calls"
    )

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper runs the schema callback when the database is created, upgraded or
        // opened, and on open it compares the identity hash stored in the file with these two
        // values.
        val _openCallback = RoomOpenHelper(
            config, SchemaCallback(this, 4, 1),
            "646403f518f27bf4a286a0955a1d6af1", "ed22729520c56d8f71b624007fd0f316"
        )
        // The file name comes from the configuration. The file stays in the ordinary database
        // directory rather than the no-backup one, and corruption recovery is not allowed to
        // discard data.
        val _helperConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .noBackupDirectory(false)
            .allowDataLossOnRecovery(false)
            .build()
        // The factory comes from the configuration, so the SQLite driver in use is chosen by
        // whoever built that configuration, not here.
        return config.sqliteOpenHelperFactory.create(_helperConfig)
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Ten DAO types are each mapped to an empty list, so none of them declares a required type
        // converter.
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(ContactDaoImpl::class.java, emptyList())
        _typeConvertersMap.put(GroupDaoImpl::class.java, emptyList())
        _typeConvertersMap.put(ContactsRepository::class.java, emptyList())
        _typeConvertersMap.put(ThemeEntityDao::class.java, emptyList())
        _typeConvertersMap.put(WallpaperDao::class.java, emptyList())
        _typeConvertersMap.put(AvatarDao::class.java, emptyList())
        _typeConvertersMap.put(ButtonCallDao::class.java, emptyList())
        _typeConvertersMap.put(RingtoneDao::class.java, emptyList())
        _typeConvertersMap.put(AvatarStore::class.java, emptyList())
        _typeConvertersMap.put(FakeCallDao::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * No automatic migrations or specs are declared, so version changes rely only on migrations
     * carried by the configuration.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec?>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec?>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs:
            Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = ArrayList<Migration>()

        return _autoMigrations
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below
        // block.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // All ten deletes share one transaction, so a failure partway through rolls back and
            // leaves every table as it was.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `contacts`")
            _db.execSQL("DELETE FROM `groups`")
            _db.execSQL("DELETE FROM `themes`")
            _db.execSQL("DELETE FROM `wallpapers`")
            _db.execSQL("DELETE FROM `button_calls`")
            _db.execSQL("DELETE FROM `avatars`")
            _db.execSQL("DELETE FROM `ringtones`")
            _db.execSQL("DELETE FROM `topics`")
            _db.execSQL("DELETE FROM `recent_contacts`")
            _db.execSQL("DELETE FROM `fake_calls`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The full WAL checkpoint copies the log back into the main file before VACUUM
            // rebuilds it. Both steps run in the finally block, even after a failed delete.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so when a caller still holds an outer
            // transaction the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Every accessor returns the shared lazy instance. Several of them expose an interface type
     * while the field holds the concrete class.
     */
    override fun contactDao(): ContactDaoImpl = _contactDao.value

    override fun groupDao(): GroupDaoImpl = _groupDao.value

    override fun themeDao(): ThemeEntityDao = _themeDao.value

    override fun fakeCallDao(): FakeCallDao = _fakeCallDao.value

    override fun wallpaperDao(): WallpaperDao = _wallpaperDao.value

    override fun buttonCallDao(): ButtonCallDao = _buttonCallDao.value

    override fun avatarDao(): AvatarDao = _avatarDao.value

    override fun recentContactDao(): ContactsRepository = _recentContactDao.value

    override fun ringtoneDao(): RingtoneDao = _ringtoneDao.value

    override fun topicDao(): AvatarStore = _topicDao.value

    companion object {
        public val databaseVersion: Int = 0
    }
}
