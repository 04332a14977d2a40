package com.android.call.color.commons.extensions

import android.content.Context
import android.content.Intent

/** [isDefaultDialer] under the name the permission screen uses. */
fun isDefaultApp(context: Context): Boolean = isDefaultDialer(context)

/** [hasWirelessSettings] under the name the theme detail uses. */
fun hasWriteSettings(context: Context): Boolean = context.hasWirelessSettings()

/** [startActivitySafely] under the name the suggestions screen uses. */
fun Context.launchActivity(intent: Intent) = startActivitySafely(intent)

/** [startActivitySafely] as My list's store link calls it. */
fun startActivitySafe(context: Context, intent: Intent) = context.startActivitySafely(intent)
