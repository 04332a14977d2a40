/*
 * Implements the wallpaper DAO on a ContactsDatabase, running writes and reads through
 * CoroutinesRoom.execute and the type query through CoroutinesRoom.createFlow. saveWallpaper and
 * upsert both forward to insert, so all three run the same task and return its Long. Batch saves
 * use the insertion adapter inside one explicit transaction, and the state update compiles its own
 * UPDATE on each call. The fields are set once in init, where two WallpaperFlagStatement instances
 * are built with the arguments 0 and 1.
 */
package app.buttoncall.dao

import adapters.EntityInsertionAdapter
import androidx.room.CoroutinesRoom
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.databases.ContactsDatabase
import app.db.async.DaoTask as EntityTask
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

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
     * Insert goes through CoroutinesRoom.execute on the stored database; the result is returned
     * unchanged.
     */
    override suspend fun insert(wallpaperEntity: WallpaperEntity): Long {
        return CoroutinesRoom.execute(database, true, EntityTask(12, this, wallpaperEntity)) as Long
    }

    override suspend fun saveWallpaper(wallpaperEntity: WallpaperEntity): Long = insert(wallpaperEntity)

    /**
     * Same task type as the avatar DAO's loadAvatars, but with 1 as its third argument.
     */
    override suspend fun loadWallpapers(wallpaperId: Long) {
        CoroutinesRoom.execute(database, true, AvatarStateUpdateTask(this, wallpaperId, 1))
    }

    override suspend fun upsert(wallpaperEntity: WallpaperEntity): Long = insert(wallpaperEntity)

    override suspend fun saveWallpapers(entities: List<WallpaperEntity>) {
        CoroutinesRoom.execute(database, true, Callable {
            // One transaction covers the whole list, so if any row fails, the entire batch rolls
            // back.
            database.beginTransaction()
            try {
                insertionAdapter.insert(entities)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun updateWallpaperState(wallpaperId: Long, isActive: Int) {
        CoroutinesRoom.execute(database, true, Callable {
            // Compiled fresh and closed in the finally; downloaded is always forced to 1, and an
            // unknown id updates zero rows with no error, since the count is ignored.
            val statement = database.compileStatement("UPDATE wallpapers SET downloaded = 1, active = ? WHERE wallpaper_id = ?")
            statement.bindLong(1, isActive.toLong())
            statement.bindLong(2, wallpaperId)
            // Without setTransactionSuccessful, an exception here makes endTransaction roll the
            // update back.
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                statement.close()
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun queryWallpapers(): List<WallpaperEntity> {
        // This read and getWallpaperById both give the query task 2 as its third argument, while
        // loadByType gives it 1.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpapers", 0)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(),
            WallpaperQueryCall(this, statement, 2)) as List<WallpaperEntity>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getWallpaperById(wallpaperId: Long): List<WallpaperEntity> {
        // The single bind slot takes the id.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpapers WHERE wallpaper_id = ?", 1)
        statement.bindLong(1, wallpaperId)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(),
            WallpaperQueryCall(this, statement, 2)) as List<WallpaperEntity>
    }

    /**
     * The callers (the unlock paths) keep the row: the statement ThemeStatementTask runs for this
     * DAO, deleteAdapter, sets the wallpaper's unlock to 1.
     */
    override suspend fun deleteById(wallpaperId: Long) {
        CoroutinesRoom.execute(database, true, ThemeStatementTask(this, wallpaperId, 2))
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadByType(entityType: String, limit: Int): Flow<List<WallpaperEntity>> {
        // The type fills slot 1 and the limit slot 2; the flow watches the wallpapers table, so
        // commits from saveWallpapers or insert make it query again.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpapers WHERE entity_type = ? LIMIT ?", 2)
        statement.bindString(1, entityType)
        statement.bindLong(2, limit.toLong())
        return CoroutinesRoom.createFlow(database, false, arrayOf("wallpapers"), WallpaperQueryCall(this, statement, 1)) as Flow<List<WallpaperEntity>>
    }

    init {
        database = contactsDatabase
        insertionAdapter = EntityInsertionAdapter(this, contactsDatabase, 13)
        // Constructed but not kept.
        WallpaperDeleteOrUpdateAdapter(contactsDatabase, 0)
        WallpaperDeleteOrUpdateAdapter(contactsDatabase, 1)
        // The two statements differ only in their second constructor argument, 0 for updateAdapter
        // and 1 for deleteAdapter.
        updateAdapter = WallpaperFlagStatement(contactsDatabase, 0)
        deleteAdapter = WallpaperFlagStatement(contactsDatabase, 1)
    }
}
