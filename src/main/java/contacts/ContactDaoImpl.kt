package contacts

import androidx.room.RoomDatabase
import com.android.call.color.commons.databases.ContactsDatabase

/**
 * DAO of the contacts table of ContactsDatabase. Its queries live with the code that reads that table;
 * the database builds it through ContactsDatabase_Impl.
 */
class ContactDaoImpl(contactsDatabase: ContactsDatabase) {
    @JvmField
    val database: RoomDatabase = contactsDatabase
}
