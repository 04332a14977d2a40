/*
 * Sorts contacts into two groups by whether their display name matches the query, optionally
 * comparing an accent-stripped form.
 */
package app.listeners

import app.util2.normalizeString
import com.android.call.color.commons.models.contacts.Contact

// Contacts whose name starts with or contains the query sort before the others.
class ContactNameComparator(private val ignoreAccents: Boolean, private val query: String) : Comparator<Contact> {
    override fun compare(o1: Contact, o2: Contact): Int {
        val name1 = o1.nameToDisplay
        val name2 = o2.nameToDisplay

        val lowerName1 = if (ignoreAccents) name1.normalizeString() else name1
        // startsWith checks the possibly normalized name while contains checks the raw one, and
        // neither lowercases the name.
        val isName1Larger = !lowerName1.startsWith(query) && !name1.contains(query)

        val lowerName2 = if (ignoreAccents) name2.normalizeString() else name2
        val isName2Larger = !lowerName2.startsWith(query) && !name2.contains(query)

        // Because false compares below true, a matching name against a non-matching one gives -1,
        // and two names in the same group give 0.
        return isName1Larger.compareTo(isName2Larger)
    }
}
