package com.android.call.color.commons.extensions

import android.Manifest
import android.app.role.RoleManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.platform.CallScreeningHelper

/** The runtime permission behind each permission id the screens ask for. */
fun getPermissionString(id: Int): String = when (id) {
    3 -> Manifest.permission.CAMERA
    11 -> Manifest.permission.WRITE_CALL_LOG
    15 -> Manifest.permission.CALL_PHONE
    17 -> Manifest.permission.POST_NOTIFICATIONS
    else -> throw IllegalArgumentException("Unknown permission id $id")
}

fun isPermissionGranted(id: Int, context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, getPermissionString(id)) == PackageManager.PERMISSION_GRANTED

/** [isPermissionGranted] under the name the fake call screen uses. */
fun hasPermissionType(id: Int, context: Context): Boolean = isPermissionGranted(id, context)

/** Whether the app is the phone's caller-id app (it holds the call screening role). */
fun Context.isDefaultCallerApp(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
        getSystemService(RoleManager::class.java)?.let { CallScreeningHelper.isCallScreeningRoleHeld(it) } == true
