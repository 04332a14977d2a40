package com.android.call.color.commons.models.contacts

import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import com.android.call.color.commons.models.PhoneNumber
import kotlinx.parcelize.Parcelize

/** A contact's phone number (one class for both names the code uses). */
typealias Phone = PhoneNumber

/**
 * A contact of the phone (or of the app's private list, [source] "smt_private"): its name parts,
 * numbers and photo. Contacts sort by the name part that [setSorting] picks.
 */
data class Contact(
    var rawId: Int,
    var prefix: String = "",
    var firstName: String = "",
    var middleName: String = "",
    var surname: String = "",
    var suffix: String = "",
    var photoUri: String = "",
    var phoneNumbers: ArrayList<PhoneNumber> = ArrayList(),
    var source: String = "",
    var starred: Int = 0,
    var contactId: Int = rawId,
) : Comparable<Contact> {
    /** A contact of the app's private list, under the names its reader (ContactCursorReader) gives. */
    constructor(rawId: Int, firstName: String, middleName: String, surname: String, photo_uri: String,
        phone_numbers: ArrayList<PhoneNumber>, source: String, contactId: Int) :
        this(rawId, "", firstName, middleName, surname, "", photo_uri, phone_numbers, source, 0, contactId)

    var birthdays = ArrayList<String>()
    var anniversaries = ArrayList<String>()

    val nameToDisplay: String
        get() = listOf(prefix, firstName, middleName, surname, suffix).filter { it.isNotBlank() }
            .joinToString(" ") { it.trim() }.ifEmpty { phoneNumbers.firstOrNull()?.value ?: "" }

    val firstLetter: Char?
        get() = nameToDisplay.firstOrNull { it.isLetterOrDigit() }?.uppercaseChar()

    fun doesContainPhoneNumber(text: String): Boolean {
        val normalized = PhoneNumberUtils.normalizeNumber(text)
        return text.isNotEmpty() && phoneNumbers.any {
            it.value.contains(text) || (normalized.isNotEmpty() && it.normalizedNumber.contains(normalized))
        }
    }

    /** The contact as the detail screen takes it: its first number. */
    fun convertToContactDetail(): ContactDetail {
        val phone = phoneNumbers.firstOrNull()
        return ContactDetail(rawId, nameToDisplay, photoUri, phone?.value ?: "", phone?.type ?: 0, phone?.label ?: "", null, "", source)
    }

    override fun compareTo(other: Contact): Int {
        fun key(contact: Contact) = (if (sortOrder and SORT_BY_SURNAME != 0) contact.surname else contact.firstName)
            .ifEmpty { contact.nameToDisplay }.lowercase()
        return key(this).compareTo(key(other))
    }

    companion object {
        const val SORT_BY_FIRST_NAME = 128
        const val SORT_BY_SURNAME = 512

        private var sortOrder = SORT_BY_FIRST_NAME

        @JvmStatic
        fun setSorting(value: Int) {
            sortOrder = value
        }
    }
}

/** A contact as the detail screen shows it; a number without a contact is a dummy entry. */
@Parcelize
data class ContactDetail(
    val id: Int,
    val nameToDisplay: String,
    val photoUri: String,
    val phoneNumber: String,
    val phoneNumberType: Int,
    val phoneNumberLabel: String,
    val type: String?,
    val lookUpKey: String,
    val accountName: String,
    val isDummyEntry: Boolean = false,
) : Parcelable {
    /** [nameToDisplay] under the name the detail screen reads. */
    val name: String get() = nameToDisplay

    fun isUnknownContact(): Boolean = isDummyEntry || id == 0
}
