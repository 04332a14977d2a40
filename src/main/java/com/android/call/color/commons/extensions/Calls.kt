package com.android.call.color.commons.extensions

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.Logger2
import com.android.call.color.commons.activities.BaseActivity
import com.callerscreen.colorphone.themes.callflash.R

fun Context.hasCallPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED

/** Places a call to [number] through the phone's telecom, from the SIM of [handle] (the default one when null). */
fun placeCall(handle: PhoneAccountHandle?, activity: BaseActivity, number: String) {
    val extras = Bundle().apply { if (handle != null) putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle) }
    try {
        activity.telecomManager.placeCall(Uri.fromParts("tel", number, null), extras)
    } catch (e: SecurityException) {
        activity.toast(R.string.no_call_permission)
    }
}

/** Starts [intent]; a phone without an app for it shows a toast. */
fun Context.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        toast(R.string.no_app_found)
    }
}

/** [startActivitySafely] under the name the theme tab uses. */
fun Context.startIntent(intent: Intent) = startActivitySafely(intent)

/** Opens the text messages to [number] in the phone's messaging app. */
fun Context.sendMessage(number: String) = startActivitySafely(Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null)))

/** [sendMessage] under the name the contact detail uses. */
fun Context.isInstalledFromPlayStore(number: String) = sendMessage(number)

/** Whether the app was installed from the Play Store (the phone's installer says so). */
fun Context.isInstalled(): Boolean = try {
    packageManager.getInstallSourceInfo(packageName).installingPackageName == "com.android.vending"
} catch (e: PackageManager.NameNotFoundException) {
    false
}

fun Fragment.logException(e: Exception) = Logger2.logException("${javaClass.simpleName}: ", e)
