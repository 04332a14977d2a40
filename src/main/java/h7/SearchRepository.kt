/*
 * Passes each read and write of the recent searches straight to ContactsRepository. Deletes go by
 * lists of ids, so removing one search and clearing all use the same delete call.
 */
package h7

import com.android.call.color.commons.models.contacts.RecentContact
import contacts.ContactsRepository

/** The recent searches of the search screen (the recent_contacts table). */
class SearchRepository(private val dao: ContactsRepository) {
    fun getRecentContact() = dao.getAll()

    suspend fun insertRecentContact(item: RecentContact) {
        dao.insert(item)
    }

    suspend fun deleteRecentContact(item: RecentContact) {
        dao.delete(listOf(item.id))
    }

    suspend fun clearAllRecentContacts(items: List<RecentContact>) {
        dao.delete(items.map { it.id })
    }
}
