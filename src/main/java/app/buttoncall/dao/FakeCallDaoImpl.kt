package app.buttoncall.dao

import adapters.DeletionAdapter as EntityDeletionAdapter
import adapters.InsertionAdapter as EntityInsertionAdapter
import androidx.room.CoroutinesRoom
import com.android.call.color.commons.data.entities.FakeCallEntity
import com.android.call.color.commons.databases.ContactsDatabase
import tasks.EntityTask

class FakeCallDaoImpl(contactsDatabase: ContactsDatabase) : FakeCallDao {
    @JvmField
    val database: androidx.room.RoomDatabase
    @JvmField
    val insertionAdapter: EntityInsertionAdapter
    @JvmField
    val deletionAdapter: EntityDeletionAdapter

    /**
     * Same insert path as the other DAOs, with its own EntityTask tag.
     */
    override suspend fun insert(fakeCallEntity: FakeCallEntity) =
        CoroutinesRoom.execute(database, true, EntityTask(6, this, fakeCallEntity))

    init {
        database = contactsDatabase
        // This is passed before init completes, so deletionAdapter is still unassigned when the
        // adapter is built.
        insertionAdapter = EntityInsertionAdapter(this, contactsDatabase, 9)
        // Constructed but not kept.
        FakeCallDeleteUpdateAdapter(contactsDatabase, 0)
        FakeCallDeleteUpdateAdapter(contactsDatabase, 1)
        deletionAdapter = EntityDeletionAdapter(this, contactsDatabase, 3)
    }
}
