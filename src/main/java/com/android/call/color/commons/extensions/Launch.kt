package com.android.call.color.commons.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The phone's page where the user lets this app change system settings (the ringtone). */
fun Activity.goToWriteSettings() =
    launchActivityIntent(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:$packageName")))
