package com.android.call.color.commons.extensions

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.ContactsContract.RawContacts
import androidx.core.content.ContextCompat
import com.android.call.color.commons.helpers.BaseConfig
import com.android.call.color.commons.helpers.ContactLoader
import com.android.call.color.commons.models.contacts.ContactDetail

/** The app's settings (see [getPrefs]). */
val Context.baseConfig: BaseConfig get() = getPrefs(this)

fun hasContactsPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

/** The contacts of the app's private list ([ContactCursorReader] reads them); null when no app holds one. */
fun Context.getContactsCursor(): Cursor? = try {
    contentResolver.query(Uri.parse("content://$packageName.private.contacts/contacts"), null, null, null, null)
} catch (e: Exception) {
    null
}

/** The contact [detail] stands for, read again from the phone, to [callback] on the main thread; null when it is gone. */
fun Context.getContactFromId(detail: ContactDetail, callback: (ContactDetail?) -> Unit) {
    val contact = ContactLoader(this).getContacts().firstOrNull { it.rawId == detail.id }
    android.os.Handler(android.os.Looper.getMainLooper()).post { callback(contact?.convertToContactDetail()) }
}

/** Deletes the contact of [detail] from the phone. */
fun Context.deleteContact(detail: ContactDetail) {
    contentResolver.delete(RawContacts.CONTENT_URI, "${RawContacts._ID} = ?", arrayOf(detail.id.toString()))
}

/** Blocks [number] in the phone's blocked-number list; false when the app may not. */
fun Context.addBlockedNumber(number: String): Boolean = try {
    contentResolver.insert(BlockedNumbers.CONTENT_URI, ContentValues().apply { put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number) })
    true
} catch (e: Exception) {
    false
}

/** [addBlockedNumber] under the name the recents' block uses. */
fun Context.blockNumber(number: String): Boolean = addBlockedNumber(number)

/** Unblocks [number] in the phone's blocked-number list; false when it was not blocked or the app may not. */
fun Context.deleteBlockedNumber(number: String): Boolean = try {
    contentResolver.delete(BlockedNumbers.CONTENT_URI, "${BlockedNumbers.COLUMN_ORIGINAL_NUMBER} = ?", arrayOf(number)) > 0
} catch (e: Exception) {
    false
}

/** The colour the lists mark things with. */
fun Context.getAccentColor(): Int = ContextCompat.getColor(this, com.callerscreen.colorphone.themes.callflash.R.color.primaryBranding)

/** Whether lists animate their rows in: unless the phone turned animations off. */
fun Context.shouldAnimateLayout(): Boolean =
    android.provider.Settings.Global.getFloat(contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

/** [shouldAnimateLayout] under the name the search screen uses. */
fun Context.isAnimationEnabled(): Boolean = shouldAnimateLayout()

/** [baseConfig] under the name the recents use. */
fun Context.getBaseSettings(): BaseConfig = baseConfig

/** [startActivitySafely] under the name the detail launchers use. */
fun Context.launchActivityIntent(intent: android.content.Intent) = startActivitySafely(intent)

/** Sends a contact's name and number(s) to the phone's share sheet (the recents' and the contact detail's Share). */
fun Context.shareContact(name: String, numbers: String) = startActivitySafely(android.content.Intent.createChooser(
    android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, "$name $numbers"), null))
