/*
 * Implements the avatar DAO over a ContactsDatabase by sending every read and write through
 * CoroutinesRoom.execute, passing true as the transaction flag for writes and false for reads.
 * Batch saves go through the insertion adapter inside one explicit transaction, while the state
 * update compiles its own UPDATE statement on each call. loadByType instead returns a Flow from
 * CoroutinesRoom.createFlow, which re-runs its query whenever the avatars table changes. The
 * database and adapters are assigned once in init and then shared by the methods.
 */
package app.buttoncall.dao

import adapters.EntityDeletionAdapter
import adapters.EntityInsertionAdapter
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.databases.ContactsDatabase
import app.db.async.DaoTask as EntityTask
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class AvatarDaoImpl(contactsDatabase: ContactsDatabase) : AvatarDao {
    @JvmField
    val database: androidx.room.RoomDatabase
    @JvmField
    val insertionAdapter: EntityInsertionAdapter
    @JvmField
    val deletionAdapter: EntityDeletionAdapter

    /**
     * Insert runs through CoroutinesRoom.execute on the stored database and returns whatever that
     * call returns.
     */
    override suspend fun insert(avatarEntity: AvatarEntity) =
        CoroutinesRoom.execute(database, true, EntityTask(2, this, avatarEntity)) as Long

    /**
     * Hands the id to AvatarStateUpdateTask with 0 as its third argument inside a write call;
     * WallpaperDaoImpl reuses the same task type with 1.
     */
    override suspend fun loadAvatars(avatarId: Long) {
        CoroutinesRoom.execute(database, true, AvatarStateUpdateTask(this, avatarId, 0))
    }

    override suspend fun updateAvatarState(avatarId: Long, isActive: Int) {
        CoroutinesRoom.execute(database, true, Callable {
            // The statement is compiled fresh and closed in the finally, so none outlives the
            // call; downloaded is always set to 1, and an id that matches no row updates zero rows
            // without an error.
            val statement = database.compileStatement("UPDATE avatars SET downloaded = 1, active = ? WHERE avatar_id = ?")
            statement.bindLong(1, isActive.toLong())
            statement.bindLong(2, avatarId)
            // If the update throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // the change back.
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
    override suspend fun getAllAvatar(): List<AvatarEntity> {
        // The query takes no arguments, so zero bind slots are acquired; the cancellation signal
        // lets a cancelled coroutine abort the read.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM avatars", 0)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), AvatarReadTask(this, statement, 0)) as List<AvatarEntity>
    }

    override suspend fun saveAvatars(entities: List<AvatarEntity>) {
        CoroutinesRoom.execute(database, true, Callable {
            // All entities are inserted in one transaction, so a failure on any row rolls back the
            // whole batch.
            database.beginTransaction()
            try {
                insertionAdapter.insert(entities)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadByType(entityType: String, limit: Int): Flow<List<AvatarEntity>> {
        // Slot 1 takes entity_type and slot 2 the LIMIT, so loadByType("x", 5) yields at most 5
        // rows and emits again after a write to avatars, such as saveAvatars, commits.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM avatars WHERE entity_type = ? LIMIT ?", 2)
        statement.bindString(1, entityType)
        statement.bindLong(2, limit.toLong())
        return CoroutinesRoom.createFlow(database, false, arrayOf("avatars"), AvatarReadTask(this, statement, 1)) as Flow<List<AvatarEntity>>
    }

    init {
        database = contactsDatabase
        insertionAdapter = EntityInsertionAdapter(this, contactsDatabase, 7)
        // Constructed but not kept.
        AvatarWriteQuery(contactsDatabase, 0)
        AvatarWriteQuery(contactsDatabase, 1)
        deletionAdapter = EntityDeletionAdapter(this, contactsDatabase, 1)
    }
}
