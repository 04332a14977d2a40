/*
 * Orders search results against query. Type 0 compares Contacts and any other type compares
 * CallHistoryEntry items, and an item of the wrong class throws ClassCastException.
 */
package app.ui

import app.audio.CallHistoryEntry
import com.android.call.color.commons.models.contacts.Contact

class ContactSortComparator(
    private val query: String,
    private val type: Int
) : Comparator<Any> {

    private fun compareItems(first: Any?, second: Any?): Int = when (type) {
        0 -> {
            val lhs: Boolean = !(first as Contact).doesContainPhoneNumber(query)
            val rhs: Boolean = !(second as Contact).doesContainPhoneNumber(query)
            // Contacts whose number contains query sort first. Two contacts that both match, or
            // both miss, compare as equal.
            if (lhs && rhs) 0 else if (lhs) 1 else if (rhs) -1 else 0
        }
        else -> {
            // The swapped arguments put the larger match index first. For query "an", Ryan (index
            // 2) sorts before Dana (index 1), and names that lack the query (index -1) go last.
            compareValues(
                (second as CallHistoryEntry).name.indexOf(query),
                (first as CallHistoryEntry).name.indexOf(query)
            )
        }
    }

    override fun compare(first: Any, second: Any): Int {
        return compareItems(first, second)
    }
}
