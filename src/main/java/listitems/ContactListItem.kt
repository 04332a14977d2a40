package listitems

import com.android.call.color.commons.models.contacts.Contact

/** A contact row of the contacts list. */
data class ContactListItem(val contact: Contact)

/** The letter heading the contacts that start with it. */
data class LetterHeaderItem(val letter: Char)
