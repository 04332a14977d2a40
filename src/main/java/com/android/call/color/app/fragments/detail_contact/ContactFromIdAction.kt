/*
 * Builds a full Contact for a detail's id, then hands it, or null, to a callback. It queries the
 * contacts provider Data table for the structured-name and organization rows of that raw contact
 * id. From the first row, and possibly the next one, it reads names, photo, account, starred and
 * ringtone. The FakeCallRepository helpers fill in the rest through maps keyed by raw id, except
 * the groups map, which is keyed by contact id. If the fragment has no context, nothing runs and
 * the callback is never called.
 */
package com.android.call.color.app.fragments.detail_contact

import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredName

import com.android.call.color.commons.helpers.FakeCallRepository
import com.android.call.color.commons.models.contacts.Contact
import com.android.call.color.commons.models.contacts.ContactDetail
import com.android.call.color.commons.models.contacts.Organization

import app.prefs.DeviceUtils

import utils.getIntValue
import utils.getNullableStringValue
import utils.getStringValue

class ContactFromIdAction(
    private val fragment: DetailContactFragment,
    private val detail: ContactDetail,
    private val callback: (Contact?) -> Unit
) : () -> Unit {

    override operator fun invoke() {
        fragment.context?.let { applicationContext ->
            FakeCallRepository(applicationContext).run {
                val cursor: Cursor?

                val id = detail.id
                // An id of 0 is treated as no contact, and the callback receives null.
                val contact = if (id != 0) {
                    // Three placeholders are used. For id 42 the arguments are the StructuredName
                    // item type, the Organization item type and "42", so only those two row kinds
                    // for that raw contact match.
                    val selection = "(${ContactsContract.Data.MIMETYPE} = ? OR ${ContactsContract.Data.MIMETYPE} = ?) AND ${ContactsContract.Data.RAW_CONTACT_ID} = ?"
                    val selectionArgs = arrayOf(
                        StructuredName.CONTENT_ITEM_TYPE,
                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                        id.toString()
                    )
                    // Fetched before the query and used later only as an argument to
                    // getContactGroups.
                    val customRingToneIds = getCustomRingtoneIds()
                    cursor = context.contentResolver
                        .query(
                            ContactsContract.Data.CONTENT_URI,
                            FakeCallRepository.getContactProjection(),
                            selection,
                            selectionArgs,
                            null
                        )
                    // use closes the cursor, and its value is the block's result. A null cursor or
                    // an empty result makes contact null.
                    cursor?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            // rawId from the first row is the key for every helper lookup below
                            // except groups.
                            val rawId = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
                            // Stepping to the next row moves the cursor, so every later cursor
                            // read comes from the second row. For rows [Organization,
                            // StructuredName], nameMimetype becomes StructuredName and the names
                            // come from row two. A lone Organization row stops at isLast, and the
                            // name fields stay empty.
                            val mimetype = cursor.getStringValue(ContactsContract.Data.MIMETYPE)
                            // the name row may follow the organization row
                            val nameMimetype = if (mimetype == StructuredName.CONTENT_ITEM_TYPE || cursor.isLast || !cursor.moveToNext()) mimetype else cursor.getStringValue(
                                ContactsContract.Data.MIMETYPE
                            )
                            // Declared without values so that both branches below must assign each
                            // one exactly once.
                            val namePrefix: String
                            val firstName: String
                            val middleName: String
                            val lastName: String
                            val nameSuffix: String
                            // Name columns are read only from a structured-name row. An
                            // organization row leaves all five name parts blank.
                            if (nameMimetype == StructuredName.CONTENT_ITEM_TYPE) {
                                // Null name columns become empty strings.
                                namePrefix = cursor.getStringValue(StructuredName.PREFIX) ?: ""
                                firstName = cursor.getStringValue(StructuredName.GIVEN_NAME) ?: ""
                                middleName = cursor.getStringValue(StructuredName.MIDDLE_NAME) ?: ""
                                lastName = cursor.getStringValue(StructuredName.FAMILY_NAME) ?: ""
                                nameSuffix = cursor.getStringValue(StructuredName.SUFFIX) ?: ""
                            } else {
                                namePrefix = ""
                                firstName = ""
                                middleName = ""
                                lastName = ""
                                nameSuffix = ""
                            }
                            // Each helper returns a map. Indexing it by rawId and falling back to
                            // an empty value keeps a missing entry from producing null.
                            val sortKey = getSortKeys(rawId)[rawId] ?: ""
                            val photoUri = cursor.getNullableStringValue(ContactsContract.Data.PHOTO_URI) ?: ""

                            val emails = getEmails(rawId)[rawId] ?: arrayListOf()
                            val numbers = getPhoneNumbers(rawId)[rawId] ?: arrayListOf()
                            val addresses = getAddresses(rawId)[rawId] ?: arrayListOf()
                            val events = getEvents(rawId)[rawId] ?: arrayListOf()

                            val accountType = getAccountTypes(rawId)[rawId] ?: ""
                            // The account name is read from the cursor row, while the account type
                            // comes from the helper map above.
                            val accountName = cursor.getStringValue("account_name") ?: ""
                            val starred = cursor.getIntValue(ContactsContract.Data.STARRED)

                            val customRingtone = cursor.getStringValue(ContactsContract.Data.CUSTOM_RINGTONE)
                            val contactId = cursor.getIntValue(ContactsContract.Data.CONTACT_ID)
                            // Groups are looked up by contactId rather than rawId, together with
                            // the ringtone ids fetched before the query.
                            val groupIds = getContactGroups(customRingToneIds, contactId)[contactId]
                                ?: arrayListOf()
                            val photoThumbUri = cursor.getStringValue(ContactsContract.Data.PHOTO_THUMBNAIL_URI)
                                ?: ""
                            // A contact with no organization gets an Organization with two empty
                            // strings.
                            val organization = getOrganizations(rawId)[rawId] ?: Organization("", "")
                            val websites = getWebsites(rawId)[rawId] ?: arrayListOf()
                            val notes = getNotes(rawId)[rawId] ?: arrayListOf()

                            // The arguments are positional, so their order must match Contact's
                            // constructor. nameMimetype records which row kind the name fields
                            // were read from.
                            Contact(
                                rawId,
                                namePrefix,
                                firstName,
                                middleName,
                                lastName,
                                nameSuffix,
                                sortKey,
                                photoUri,
                                emails,
                                numbers,
                                addresses,
                                events,
                                accountName,
                                starred,
                                contactId,
                                photoThumbUri,
                                null,
                                accountType,
                                groupIds,
                                organization,
                                websites,
                                notes,
                                nameMimetype,
                                customRingtone,
                            )
                        } else null
                    }
                } else null

                // The result, which may be null, is wrapped in ContactResultCallback and passed to
                // DeviceUtils.getOnMainThread. That call is the only way it reaches the callback.
                DeviceUtils.getOnMainThread(ContactResultCallback(contact, callback))
            }
        }
    }
}
