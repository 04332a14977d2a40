package app.buttoncall.dao

import adapters.InsertionAdapter as EntityInsertionAdapter
import androidx.room.CoroutinesRoom
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.databases.ContactsDatabase
import tasks.EntityTask

class WallpaperDaoImpl(contactsDatabase: ContactsDatabase) : WallpaperDao {
    @JvmField
    val database: androidx.room.RoomDatabase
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
    override suspend fun insert(wallpaperEntity: WallpaperEntity): Long {
        return CoroutinesRoom.execute(database, true, EntityTask(12, this, wallpaperEntity))
    }

    override suspend fun saveWallpaper(wallpaperEntity: WallpaperEntity): Long = insert(wallpaperEntity)

    override suspend fun loadWallpapers(wallpaperId: Long) {
        CoroutinesRoom.execute(database, true, AvatarStateUpdateTask(this, wallpaperId, 1))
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
