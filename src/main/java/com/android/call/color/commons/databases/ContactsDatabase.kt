package com.android.call.color.commons.databases

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.buttoncall.dao.AvatarDao
import app.buttoncall.dao.AvatarStore
import app.buttoncall.dao.ButtonCallDao
import app.buttoncall.dao.FakeCallDao
import app.buttoncall.dao.RingtoneDao
import app.buttoncall.dao.ThemeEntityDao
import app.buttoncall.dao.WallpaperDao
import contacts.ContactDaoImpl
import contacts.ContactsRepository
import contacts.GroupDaoImpl

/**
 * The app's Room database (schema version 4). Its implementation is ContactsDatabase_Impl, which
 * Room.databaseBuilder finds by name; the tables are created by schema.SchemaCallback.
 */
abstract class ContactsDatabase : RoomDatabase() {

    abstract fun contactDao(): ContactDaoImpl

    abstract fun groupDao(): GroupDaoImpl

    abstract fun themeDao(): ThemeEntityDao

    abstract fun wallpaperDao(): WallpaperDao

    abstract fun buttonCallDao(): ButtonCallDao

    abstract fun avatarDao(): AvatarDao

    abstract fun ringtoneDao(): RingtoneDao

    abstract fun topicDao(): AvatarStore

    abstract fun recentContactDao(): ContactsRepository

    abstract fun fakeCallDao(): FakeCallDao

    /** Called by the open helper once the tables exist for the first time. */
    fun dispatchCreated(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
    }

    /** Called by the open helper each time the database file is opened. */
    fun dispatchOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    companion object {
        const val DATABASE_NAME = "contacts_database"

        @Volatile
        private var instance: ContactsDatabase? = null

        /** The one app-wide database, opened on first use. */
        fun getInstance(context: Context): ContactsDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    ContactsDatabase::class.java,
                    DATABASE_NAME
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }
}
