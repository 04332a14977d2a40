package com.android.call.color.commons.extensions

import com.android.call.color.commons.activities.BaseActivity
import android.app.role.RoleManager
import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Whether this app is the phone's default dialer. */
fun isDefaultDialer(context: Context): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        context.getSystemService(RoleManager::class.java)?.isRoleHeld(RoleManager.ROLE_DIALER) == true
    } else {
        context.getSystemService(TelecomManager::class.java)?.defaultDialerPackage == context.packageName
    }

/** [isDefaultDialer] on the context, as the blocked numbers screen asks it. */
@JvmName("isDefaultDialerOf")
fun Context.isDefaultDialer(): Boolean = isDefaultDialer(this)

/** Whether the app already holds what the call screen needs: the default dialer role. */
fun Context.hasWirelessSettings(): Boolean = isDefaultDialer(this)

fun Context.toast(resId: Int, length: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, resId, length).show()

fun Context.showErrorToast(exception: Exception) =
    Toast.makeText(this, exception.toString(), Toast.LENGTH_LONG).show()

val Context.telecomManager: TelecomManager get() = getSystemService(Context.TELECOM_SERVICE) as TelecomManager

/** [telecomManager] under the name the dialer uses. */
@JvmName("telecomManagerOf")
fun getTelecomManager(context: Context): TelecomManager = context.telecomManager

fun Context.showToast(length: Int, message: String) = Toast.makeText(this, message, length).show()

/** [showToast] from a fragment, as the app's intent helpers call it. */
fun Fragment.showToast(length: Int, message: String) = requireContext().showToast(length, message)

/** [toast] under the names home and the dialer use. */
fun Context.showToast(resId: Int, length: Int) = toast(resId, length)

@JvmName("showToastOf")
fun showToast(context: Context, resId: Int, length: Int) = context.toast(resId, length)

/** [showToast] under the name the contact detail uses. */
fun Context.toast(length: Int, message: String) = showToast(length, message)

/** Asks the phone to make the app its default dialer (request code 1007). */
fun BaseActivity.requestDefaultDialer() = openDefaultAppSettings()
