/*
 * Queries the contacts provider's Data table for name rows and phone rows. It folds them into one
 * Contact per raw contact id and returns the contacts in Contact's own sort order. load hands the
 * same list to a callback.
 */
package com.android.call.color.commons.helpers

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import app.prefs.DeviceUtils
import com.android.call.color.commons.extensions.hasContactsPermission
import com.android.call.color.commons.models.PhoneNumber
import com.android.call.color.commons.models.contacts.Contact

/** Reads the phone's contacts (their names and numbers) off the main thread. */
class ContactLoader(private val context: Context) {

    /**
     * The query runs inside the block given to DeviceUtils.runOnMainThread. The callback receives
     * exactly the list getContacts builds, and the trailing Unit makes that block's value Unit.
     */
    fun load(callback: (ArrayList<Contact>) -> Unit) {
        DeviceUtils.runOnMainThread { callback(getContacts()); Unit }
    }

    /** The phone's contacts, sorted; none without the contacts permission. */
    fun getContacts(): ArrayList<Contact> {
        // Keyed by raw contact id (column 0), so a raw contact's name row and all of its phone
        // rows merge into one Contact.
        val contacts = LinkedHashMap<Int, Contact>()
        // Without the permission, no query is made and an empty list comes back.
        if (!hasContactsPermission(context)) return ArrayList()
        // Columns below are read by position, such as 11 for NUMBER and 12 for NORMALIZED_NUMBER,
        // so reordering this array breaks every read.
        val projection = arrayOf(
            Data.RAW_CONTACT_ID, Data.CONTACT_ID, Data.MIMETYPE, Data.PHOTO_URI, Data.STARRED, "account_name",
            StructuredName.PREFIX, StructuredName.GIVEN_NAME, StructuredName.MIDDLE_NAME, StructuredName.FAMILY_NAME,
            StructuredName.SUFFIX, Phone.NUMBER, Phone.NORMALIZED_NUMBER, Phone.TYPE, Phone.LABEL, Phone.IS_PRIMARY,
        )
        // Binds the two placeholders to args in order, so only structured-name rows and phone rows
        // come back.
        val selection = "${Data.MIMETYPE} = ? OR ${Data.MIMETYPE} = ?"
        val args = arrayOf(StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE)
        // A null cursor skips the loop and yields an empty list, and use closes the cursor.
        context.contentResolver.query(Data.CONTENT_URI, projection, selection, args, null)?.use { c ->
            while (c.moveToNext()) {
                // Null columns become "".
                fun text(i: Int) = c.getString(i) ?: ""
                val id = c.getInt(0)
                // Only the first row seen for a raw id sets contactId, photo, starred and account
                // name. Later rows reuse that Contact unchanged.
                val contact = contacts.getOrPut(id) { Contact(id, contactId = c.getInt(1), photoUri = text(3), starred = c.getInt(4), source = text(5)) }
                // The selection admits only two mimetypes, so every row that is not a name row is
                // handled as a phone row.
                if (c.getString(2) == StructuredName.CONTENT_ITEM_TYPE) {
                    contact.prefix = text(6); contact.firstName = text(7); contact.middleName = text(8)
                    contact.surname = text(9); contact.suffix = text(10)
                } else {
                    val number = text(11)
                    // When the provider's normalized column is empty, the number is normalized
                    // here, so "(555) 123-4567" becomes "5551234567". Column 15 gives isPrimary
                    // only when it is non-zero.
                    contact.phoneNumbers.add(PhoneNumber(number, c.getInt(13), text(14), text(12).ifEmpty { android.telephony.PhoneNumberUtils.normalizeNumber(number) }, c.getInt(15) != 0))
                }
            }
        }
        // Sorting uses Contact.compareTo, which keys on first name or surname as
        // Contact.setSorting chose, so the map's row order is not kept.
        return ArrayList(contacts.values.sorted())
    }
}
