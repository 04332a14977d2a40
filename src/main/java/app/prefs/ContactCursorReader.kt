/*
 * Turns a contacts cursor into Contact objects, one per row, reading ids, name, photo URI and
 * JSON-encoded lists from named columns. Each list column is parsed with Gson, the name is split
 * into first, middle and surname parts, and each contact is tagged with the source "smt_private".
 */
package app.prefs

import android.content.Context
import android.database.Cursor
import app.util2.getIntColumn
import app.util2.getStringColumn
import com.android.call.color.commons.models.contacts.Contact
import com.android.call.color.commons.models.contacts.Phone
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ContactCursorReader {

    fun readContacts(context: Context, cursor: Cursor?): ArrayList<Contact> {
        val contacts = ArrayList<Contact>()

        // A failing row ends the read; the contacts gathered so far are returned.
        try {
        cursor?.use { c ->
            if (c.moveToFirst()) {
            do {
                val rawId = c.getIntColumn("raw_id")
                val id = c.getIntColumn("contact_id")
                val name = c.getStringColumn("name")
                val photoUri = c.getStringColumn("photo_uri")
                val phoneNumbers = c.getStringColumn("phone_numbers")
                val email = c.getStringColumn("birthdays")
                val webSite = c.getStringColumn("anniversaries")

                val phoneType = object : TypeToken<java.util.ArrayList<Phone>>() {}.type
                // A null or empty column makes Gson return null, so the elvis falls back to an
                // empty list.
                val phoneNumbArray = Gson().fromJson<java.util.ArrayList<Phone>>(phoneNumbers, phoneType) ?: ArrayList()

                val emailType = object : TypeToken<java.util.ArrayList<String>>() {}.type
                val emails = Gson().fromJson<java.util.ArrayList<String>>(email, emailType) ?: ArrayList()
                // The anniversaries column is parsed with the same list-of-strings type as
                // birthdays.
                val websiteArray = Gson().fromJson<ArrayList<String>>(webSite, emailType) ?: ArrayList()

                var firstNameIdx = ""

                // Names with a comma are split on commas, others on spaces: "Ann Marie Lee" gives
                // first "Ann", middle "Marie", surname "Lee", while "Lee,Ann" gives first "Lee, "
                // and surname "Ann".
                val parts = if (name.contains(",")) {
                    name.split(",")
                } else {
                    name.split(" ")
                }

                firstNameIdx = parts.firstOrNull() ?: ""

                if (name.contains(",")) {
                    firstNameIdx += ", "
                }

                // The middle name joins every part between the first and the last, so it needs at
                // least three parts; "A B C D" yields "B C".
                val allAfterFirst = if (parts.size >= 3) {
                    parts.subList(1, parts.size - 1).joinToString(" ")
                } else {
                    ""
                }
                // A one-part name has no surname, so "Cher" becomes first name "Cher" with an
                // empty surname.
                val surnameIndex = parts.lastOrNull().takeIf { parts.size > 1 } ?: ""

                val contact = Contact(
                    rawId,
                    firstName = firstNameIdx,
                    middleName = allAfterFirst,
                    surname = surnameIndex,
                    photo_uri = photoUri,
                    phone_numbers = phoneNumbArray,
                    source = "smt_private",
                    contactId = id
                )
                contact.birthdays = emails
                contact.anniversaries = websiteArray
                contacts.add(contact)
            } while (c.moveToNext())
            }
        }
        } catch (e: Exception) {
        }

        return contacts
    }
}
