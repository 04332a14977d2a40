package com.android.call.color.commons.helpers

import android.database.Cursor
import android.graphics.Bitmap
import android.provider.ContactsContract.RawContacts
import app.prefs.ContactCursorReader
import callbacks.BannerClickListener
import com.android.call.color.commons.models.contacts.Contact
import com.bumptech.glide.Glide

/** Hands the phone's contacts to [callback] (off the main thread, as ContactImageHelper runs it). */
class AvailableContactsAction(val helper: ContactImageHelper, val callback: (ArrayList<Contact>) -> Unit) : BannerClickListener {
    override fun invoke(): Any? = callback(ContactLoader(helper.context).getContacts())
}

/** Tells [callback] whether [number] is one of the contacts, or of the private list [contactResource] holds. */
class ContactExistsCallback(
    val callback: (Boolean) -> Unit,
    val helper: ContactImageHelper,
    val contactResource: Cursor?,
    val number: String,
) : (ArrayList<Contact>) -> Unit {
    override fun invoke(contacts: ArrayList<Contact>) {
        val all = contacts + ContactCursorReader.readContacts(helper.context, contactResource)
        callback(all.any { contact -> contact.phoneNumbers.any { it.matches(number) } })
    }
}

/** Deletes the raw contacts of [ids], then calls [callback]. */
class DeleteContactRawIdsAction(val ids: ArrayList<*>, val callback: () -> Unit, val helper: ContactImageHelper) : BannerClickListener {
    override fun invoke(): Any? {
        for (id in ids) {
            helper.context.contentResolver.delete(RawContacts.CONTENT_URI, "${RawContacts._ID} = ?", arrayOf(id.toString()))
        }
        return callback()
    }
}

/** The picture at [path] for a shortcut, or the name's placeholder when it can't be loaded. */
class ShortcutImageAction(
    val helper: ContactImageHelper,
    val placeholderName: String,
    val path: String,
    val callback: (Bitmap) -> Unit,
) : BannerClickListener {
    override fun invoke(): Any? {
        val bitmap = try {
            Glide.with(helper.context).asBitmap().load(path).circleCrop().submit().get()
        } catch (e: Exception) {
            helper.createPlaceholderBitmap(placeholderName)
        }
        return callback(bitmap)
    }
}
