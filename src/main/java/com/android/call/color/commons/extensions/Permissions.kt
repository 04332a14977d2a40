package com.android.call.color.commons.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the app holds the permission of [type] (3 is the camera). */
fun hasPermissionType(type: Int, context: Context): Boolean {
    val permission = when (type) {
        3 -> Manifest.permission.CAMERA
        else -> throw IllegalArgumentException("Unknown permission type $type")
    }
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
