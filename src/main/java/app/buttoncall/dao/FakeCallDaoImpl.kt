/*
 * Implements the fake-call DAO on a ContactsDatabase, running inserts and status updates as write
 * calls through CoroutinesRoom.execute and the list query as a cancellable read. The status update
 * borrows a statement from deletionAdapter, binds it, runs it in an explicit transaction and hands
 * it back. This leaves the adapter in charge of the statement's lifetime.
 */
package app.buttoncall.dao

import adapters.EntityDeletionAdapter
import adapters.EntityInsertionAdapter
import androidx.room.CoroutinesRoom
import com.android.call.color.commons.data.entities.FakeCallEntity
import com.android.call.color.commons.databases.ContactsDatabase
import app.db.async.DaoTask as EntityTask
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import java.util.concurrent.Callable

class FakeCallDaoImpl(contactsDatabase: ContactsDatabase) : FakeCallDao {
    @JvmField
    val database: androidx.room.RoomDatabase
    @JvmField
    val insertionAdapter: EntityInsertionAdapter
    @JvmField
    val deletionAdapter: EntityDeletionAdapter

    override suspend fun insert(fakeCallEntity: FakeCallEntity) =
        CoroutinesRoom.execute(database, true, EntityTask(6, this, fakeCallEntity)) as Unit

    override suspend fun updateStatus(id: Int, downloaded: Boolean) {
        CoroutinesRoom.execute(database, true, Callable {
            // The flag goes into slot 1 and the id into slot 2, with true bound as 1 and false as
            // 0.
            val statement = deletionAdapter.acquire()
            statement.bindLong(1, if (downloaded) 1L else 0L)
            statement.bindLong(2, id.toLong())
            try {
                // A failed update skips setTransactionSuccessful, so endTransaction rolls it back.
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                // The outer finally returns the statement to the adapter even when the transaction
                // throws.
                deletionAdapter.release(statement)
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun queryFakeCalls(): List<FakeCallEntity> {
        // DESC puts the newest ids first, so ids 1, 2 and 3 come back as 3, 2, 1.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM fake_calls ORDER BY fake_call_id DESC", 0)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(),
            FakeCallQuery(this, statement, 1)) as List<FakeCallEntity>
    }

    init {
        database = contactsDatabase
        insertionAdapter = EntityInsertionAdapter(this, contactsDatabase, 9)
        // Constructed but not kept.
        FakeCallDeleteUpdateAdapter(contactsDatabase, 0)
        FakeCallDeleteUpdateAdapter(contactsDatabase, 1)
        deletionAdapter = EntityDeletionAdapter(this, contactsDatabase, 3)
    }
}
