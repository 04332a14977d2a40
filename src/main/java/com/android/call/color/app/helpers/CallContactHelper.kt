package com.android.call.color.app.helpers

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.PhoneLookup
import android.telecom.Call
import app.audio.ContactInfo

/** Finds the caller of a call in the phone's contacts. */
object CallContactHelper {
    fun getCallContact(context: Context, call: Call?, callback: (ContactInfo) -> Unit) {
        val number = call?.details?.handle?.schemeSpecificPart.orEmpty()
        var contact = ContactInfo(call?.details?.callerDisplayName.orEmpty(), number)
        if (number.isNotEmpty()) {
            try {
                val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
                val projection = arrayOf(PhoneLookup.DISPLAY_NAME, PhoneLookup.TYPE, PhoneLookup.LABEL, PhoneLookup.PHOTO_URI)
                context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val label = Phone.getTypeLabel(context.resources, cursor.getInt(1), cursor.getString(2)).toString()
                        contact = ContactInfo(cursor.getString(0).orEmpty(), number, label, cursor.getString(3).orEmpty())
                    }
                }
            } catch (e: Exception) {
                // Without the contacts (no provider, no permission) the caller is the number alone.
            }
        }
        callback(contact)
    }
}
