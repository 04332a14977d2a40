package prefs

import android.content.Context
import com.android.call.color.commons.extensions.getPrefs
import com.android.call.color.commons.helpers.BaseConfig

/** The app's settings (commons.extensions.baseConfig) under the name home's click listener uses. */
fun Context.appConfig(): BaseConfig = getPrefs(this)
