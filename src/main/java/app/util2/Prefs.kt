package app.util2

import android.content.Context
import com.android.call.color.commons.helpers.BaseConfig

/** The app's settings (commons.extensions.getPrefs) under the names the call service and the featured screen use. */
fun getAppPreferences(context: Context): BaseConfig = com.android.call.color.commons.extensions.getPrefs(context)

fun getPrefs(context: Context): BaseConfig = com.android.call.color.commons.extensions.getPrefs(context)
