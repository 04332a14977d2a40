package contacts

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.android.call.color.commons.databases.ContactsDatabase
import com.android.call.color.commons.models.contacts.Contact
import com.android.call.color.commons.models.contacts.RecentContact
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow

/**
 * DAO of the recent_contacts table of ContactsDatabase: each row keeps a searched contact as JSON
 * with the time of the search. The database builds it through ContactsDatabase_Impl.
 */
class ContactsRepository(contactsDatabase: ContactsDatabase) {
    @JvmField
    val database: RoomDatabase = contactsDatabase

    /** Insert-or-replace of one row, as DaoTask's kind 13 runs it: an id of 0 gets a new id. */
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<RecentContact> = object : EntityInsertionAdapter<RecentContact>(contactsDatabase) {
        override fun createQuery() = "INSERT OR REPLACE INTO `recent_contacts` (`id`,`contact`,`time_search`) VALUES (nullif(?, 0),?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: RecentContact) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, Gson().toJson(entity.contact))
            statement.bindLong(3, entity.startTS)
        }
    }

    /** The recent searches, newest first, again after each change of the table. */
    fun getAll(): Flow<List<RecentContact>> = CoroutinesRoom.createFlow(database, false, arrayOf("recent_contacts")) {
        database.query("SELECT * FROM recent_contacts ORDER BY time_search DESC", null).use { c ->
            val list = ArrayList<RecentContact>()
            while (c.moveToNext()) list.add(RecentContact(c.getInt(0), Gson().fromJson(c.getString(1), Contact::class.java), c.getLong(2)))
            list
        }
    }

    /** Keeps [item]; a contact searched again replaces its older row. */
    suspend fun insert(item: RecentContact) = CoroutinesRoom.execute(database, true) {
        database.runInTransaction {
            val json = Gson().toJson(item.contact)
            database.openHelper.writableDatabase.delete("recent_contacts", "contact = ?", arrayOf(json))
            val values = ContentValues().apply {
                put("contact", json)
                put("time_search", item.startTS)
            }
            database.openHelper.writableDatabase.insert("recent_contacts", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    suspend fun delete(ids: List<Int>) = CoroutinesRoom.execute(database, true) {
        database.runInTransaction {
            ids.forEach { database.openHelper.writableDatabase.delete("recent_contacts", "id = ?", arrayOf(it)) }
        }
    }
}
