package app.buttoncall.dao

import adapters.DeletionAdapter as EntityDeletionAdapter
import adapters.InsertionAdapter as EntityInsertionAdapter
import androidx.room.CoroutinesRoom
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.databases.ContactsDatabase
import tasks.EntityTask

class AvatarDaoImpl(contactsDatabase: ContactsDatabase) : AvatarDao {
    @JvmField
    val database: androidx.room.RoomDatabase
    @JvmField
    val insertionAdapter: EntityInsertionAdapter
    @JvmField
    val deletionAdapter: EntityDeletionAdapter

    /**
     * Insert runs through androidx.room.a_2.b on the stored database and returns whatever that
     * call returns.
     */
    override suspend fun insert(avatarEntity: AvatarEntity) =
        CoroutinesRoom.execute(database, true, EntityTask(2, this, avatarEntity))

    override suspend fun loadAvatars(avatarId: Long) {
        CoroutinesRoom.execute(database, true, AvatarStateUpdateTask(this, avatarId, 0))
    }

    init {
        database = contactsDatabase
        // This is passed while init is still running, so deletionAdapter is still unassigned when
        // the adapter is built.
        insertionAdapter = EntityInsertionAdapter(this, contactsDatabase, 7)
        // Constructed but not kept.
        AvatarWriteQuery(contactsDatabase, 0)
        AvatarWriteQuery(contactsDatabase, 1)
        deletionAdapter = EntityDeletionAdapter(this, contactsDatabase, 1)
    }
}
