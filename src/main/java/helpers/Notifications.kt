package helpers

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Tells [callback] whether the user lets the app post notifications. */
fun Context.areNotificationsEnabled(callback: (Boolean) -> Unit) = callback(NotificationManagerCompat.from(this).areNotificationsEnabled())
