/*
 * Extension helpers used by the call and dialer screens to start phone calls, open contact details
 * and launch other apps' activities. The call paths share one permission request code, and both
 * end in placeCall with whichever PhoneAccountHandle they resolve, or with none. getHandleToUse
 * picks a handle in a fixed order: an account passed in the intent, then one found for the number,
 * then the default outgoing account, and finally a SIM picker dialog. Contact details are opened
 * either as a private contact or through a lookup URI built from the contacts data table.
 */
package com.android.call.color.app.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.telecom.PhoneAccountHandle
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.platform.ByKeyComparator
import app.prefs.DeviceUtils
import app.util2.ActivityUtils
import com.android.call.color.app.activities.CallActivity
import com.android.call.color.app.activities.DialerActivity
import com.android.call.color.app.dialogs.SelectSIMDialog
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.logException
import com.android.call.color.commons.extensions.placeCall
import com.android.call.color.commons.extensions.showToast
import com.android.call.color.commons.models.contacts.Contact
import com.android.call.color.commons.extensions.startActivitySafely
import com.android.call.color.commons.extensions.hasCallPermission
import com.android.call.color.commons.extensions.telecomManager
import app.platform.ContactOpenRunnable

/**
 * Same key as TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, so intents from the system dialer carry
 * their chosen account under it.
 */
private const val PHONE_ACCOUNT_HANDLE_EXTRA = "android.telecom.extra.PHONE_ACCOUNT_HANDLE"
private const val REQUEST_CODE_CALL_PERMISSION = 15

/**
 * The granted flag is not checked, so the call is placed whether or not permission was given.
 */
fun BaseActivity.callContactWithSim(recipient: String, useMainSIM: Boolean) {
    requestPermission(REQUEST_CODE_CALL_PERMISSION) { granted ->
        val index = if (useMainSIM) 0 else 1
        val simInfo = ActivityUtils.getSimInfos(this)
          .sortedWith(ByKeyComparator())
          .getOrNull(index)
        val handle = simInfo?.handle
        placeCall(handle, this, recipient)
    }
}

/**
 * From API 30 getInstallerPackageName is deprecated, so getInstallSourceInfo is used there
 * instead. The result is compared with the Play Store's installer package name, and a null
 * installer (for example a sideloaded app) gives false.
 */
fun isInstalledFromPlayStore(activity: Activity): Boolean {
    val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.packageManager.getInstallSourceInfo(activity.packageName).installingPackageName
    } else {
        activity.packageManager.getInstallerPackageName(activity.packageName)
    }
    return installer == "com.android.vending"
}

fun BaseActivity.getHandleToUse(
  intent: Intent?,
  phoneNumber: String,
  onFinish: () -> Unit,
  callback: (handle: PhoneAccountHandle?) -> Unit,
) {
    // If permission is denied, the callback is never invoked and nothing else happens.
    requestPermission(REQUEST_CODE_CALL_PERMISSION) { granted ->
        if (granted) {
            val defaultHandle = telecomManager.getDefaultOutgoingPhoneAccount("tel")
            if (intent?.hasExtra(PHONE_ACCOUNT_HANDLE_EXTRA) == true) {
                val handle = intent.getParcelableExtra<PhoneAccountHandle>(PHONE_ACCOUNT_HANDLE_EXTRA)!!
                callback(handle)
            } else {

                // The elvis chain stops at the first non-null handle. SelectSIMDialog is only
                // built when neither a handle for the number nor a default account exists.
                ActivityUtils.phoneAccountStore(this@getHandleToUse).findHandle(phoneNumber)?.apply {
                    callback(ActivityUtils.phoneAccountStore(this@getHandleToUse).findHandle(phoneNumber))
                } ?: defaultHandle?.apply {
                    callback(defaultHandle)
                } ?: SelectSIMDialog(activity = this@getHandleToUse, phoneNumber = phoneNumber, onDismiss = {
                    when (this@getHandleToUse) {
                        is DialerActivity -> finish()
                        is CallActivity -> onFinish()
                    }
                }, callback =  { handle ->
                        callback(handle as PhoneAccountHandle)
                    })
            }
        }
    }
}

/**
 * Only a missing target app is handled here (shown as a toast); other exceptions still propagate
 * to the caller.
 */
fun startIntentSafely(activity: Activity, intent: Intent, requestCode: Int) {
    try {
        activity.startActivityForResult(intent, requestCode)
    } catch (e: ActivityNotFoundException) {
        activity.showToast(Toast.LENGTH_LONG, activity.getString(com.callerscreen.colorphone.themes.callflash.R.string.no_app_found))
    }
}

/**
 * Unlike the Activity overload, any other exception is logged instead of being rethrown.
 */
fun startIntentSafely(fragment: Fragment, intent: Intent, requestCode: Int) {
    try {
        fragment.startActivityForResult(intent, requestCode)
    } catch (e: ActivityNotFoundException) {
        val message = fragment.getString(com.callerscreen.colorphone.themes.callflash.R.string.no_app_found)
        fragment.showToast(Toast.LENGTH_LONG, message)
    } catch (e: Exception) {
        fragment.logException(e)
    }
}

fun startCallIntent(activity: BaseActivity, recipient: String) {
    if (activity.hasCallPermission()) {
        // A null intent skips the intent-extra step, so the handle comes from the number lookup,
        // the default account or the SIM dialog.
        activity.getHandleToUse(null, recipient, onFinish = {}, callback = { handle ->
            placeCall(handle, activity, recipient)
        })
    } else {
        // Without call permission, no handle can be looked up, so the call goes out with a null
        // handle.
        placeCall(handle = null, activity, recipient)
    }
}

fun startContactDetailsIntent(activity: BaseActivity, contact: Contact) {
        // equal raw and contact ids above 1000000 are opened as a private contact
        if (contact.rawId > 1000000 && contact.contactId > 1000000 && contact.rawId == contact.contactId) {
            Intent().apply {
                action = Intent.ACTION_VIEW
                putExtra("contact_id", contact.rawId)
                putExtra("is_private", true)
                setDataAndType(ContactsContract.Contacts.CONTENT_LOOKUP_URI, "vnd.android.cursor.dir/person")
                activity.startActivitySafely(this)
            }
        } else {
            DeviceUtils.runOnMainThread {
                val id = contact.rawId.toString()
                val selection = "${ContactsContract.Data.MIMETYPE} = ? AND ${ContactsContract.Data.RAW_CONTACT_ID} = ?"
                // Contacts with numbers are matched on their phone rows, and the rest on their
                // structured-name row, so the query finds a row either way.
                val selectionArgs = if (contact.phoneNumbers.isNotEmpty()) {
                    arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, id)
                } else {
                    arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, id)
                }

                var lookupKey: String? = null
                val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY)

                activity.contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null)?.use {
                    // For example, lookup key "abc" and contact id 42 give the path "abc/42". If
                    // no row matches, the path is empty and the URI is just the base lookup URI.
                    lookupKey = if (it.moveToFirst()) {
                        val contactId = ActivityUtils.getIntValue(it, ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                        val lookupKeyPhone = ActivityUtils.getStringValue(it, ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY)
                        "$lookupKeyPhone/$contactId"
                    } else {
                        ""
                    }
                }

                // lookupKey stays null when query returns no cursor, and an empty path is used
                // then too.
                val closable = lookupKey ?: ""
                val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, closable)
                // The contact screen is opened on the UI thread once the lookup URI is ready.
                activity.runOnUiThread(ContactOpenRunnable(activity, uri))
            }
        }
}
