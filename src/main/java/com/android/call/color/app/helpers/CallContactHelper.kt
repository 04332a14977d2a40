package com.android.call.color.app.helpers

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.telecom.Call
import app.audio.ContactInfo
import com.android.call.color.commons.helpers.ContactLoader

/** Finds the caller of a call in the phone's contacts. */
object CallContactHelper {
    fun getCallContact(context: Context, call: Call?, callback: (ContactInfo) -> Unit) {
        val number = call?.details?.handle?.schemeSpecificPart.orEmpty()
        var contact = ContactInfo(call?.details?.callerDisplayName.orEmpty(), number)
        if (number.isNotEmpty()) {
            // Without the contacts permission there are none: the caller is the number alone.
            for (found in ContactLoader(context).getContacts()) {
                val phone = found.phoneNumbers.firstOrNull { it.matches(number) } ?: continue
                val label = Phone.getTypeLabel(context.resources, phone.type, phone.label).toString()
                contact = ContactInfo(found.nameToDisplay, number, label, found.photoUri)
                break
            }
        }
        callback(contact)
    }

    /** [getCallContact] under the name the conference rows use. */
    fun load(context: Context, call: Call?, callback: (ContactInfo) -> Unit) = getCallContact(context, call, callback)
}

/** [CallContactHelper] under the name the conference rows use. */
typealias ContactHelper = CallContactHelper
