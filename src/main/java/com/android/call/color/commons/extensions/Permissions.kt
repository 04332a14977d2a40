package com.android.call.color.commons.extensions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.android.call.color.commons.activities.BaseActivity

/** Whether the app holds the permission that [type] stands for (BaseActivity.PERMISSIONS; 3 is the camera). */
fun hasPermissionType(type: Int, context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, BaseActivity.PERMISSIONS.getValue(type)) == PackageManager.PERMISSION_GRANTED
