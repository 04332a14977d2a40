package com.android.call.color.commons.extensions

import android.app.role.RoleManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.platform.CallScreeningHelper
import com.android.call.color.commons.activities.BaseActivity

/** Whether the app holds the permission [id] stands for (see BaseActivity.PERMISSIONS). */
fun isPermissionGranted(id: Int, context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, BaseActivity.PERMISSIONS.getValue(id)) == PackageManager.PERMISSION_GRANTED

/** Whether the app is the phone's caller-id app (it holds the call screening role). */
fun Context.isDefaultCallerApp(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
        getSystemService(RoleManager::class.java)?.let { CallScreeningHelper.isCallScreeningRoleHeld(it) } == true
