package app.buttoncall.dao

import adapters.EntityInsertionAdapter
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.databases.ContactsDatabase
import tasks.EntityTask

class WallpaperDaoImpl(contactsDatabase: ContactsDatabase) : WallpaperDao {
    @JvmField
    val database: d3.g0_2
    @JvmField
    val insertionAdapter: EntityInsertionAdapter
    @JvmField
    val updateAdapter: WallpaperFlagStatement
    @JvmField
    val deleteAdapter: WallpaperFlagStatement

    /**
     * Insert goes through androidx.room.a_2.b on the stored database; the result is returned
     * unchanged.
     */
    override suspend fun insert(wallpaperEntity: WallpaperEntity): Any? {
        return androidx.room.a_2.b(database, EntityTask(12, this, wallpaperEntity))
    }

    init {
        database = contactsDatabase
        insertionAdapter = EntityInsertionAdapter(this, contactsDatabase, 13)
        // Constructed but not kept.
        WallpaperDeleteOrUpdateAdapter(contactsDatabase, 0)
        WallpaperDeleteOrUpdateAdapter(contactsDatabase, 1)
        // Update and delete share one statement class and differ only in the second argument, 0 or
        // 1.
        updateAdapter = WallpaperFlagStatement(contactsDatabase, 0)
        deleteAdapter = WallpaperFlagStatement(contactsDatabase, 1)
    }
}
