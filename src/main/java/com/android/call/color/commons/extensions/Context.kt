package com.android.call.color.commons.extensions

import android.content.Context
import com.android.call.color.commons.helpers.BaseConfig

/** The app's settings, in the preferences file "call.color.app.PREFERENCES". */
fun getPrefs(context: Context): BaseConfig =
    BaseConfig(context.getSharedPreferences("call.color.app.PREFERENCES", Context.MODE_PRIVATE))

fun prefs(context: Context): BaseConfig = getPrefs(context)

/** [getPrefs] under the name the call screening service uses. */
fun Context.getPreferences(): BaseConfig = getPrefs(this)

/** The app's settings of [this] context's app (getPrefs). */
val Context.config: BaseConfig
    get() = getPrefs(this)

/** How many times the app's home has been opened. */
class OpenCount(val count: Int) {
    fun count(): Int = count
}

fun Context.getLaunchCount(): OpenCount = OpenCount(getPrefs(this).prefs.getInt("open_app_count", 0))

fun Context.updateOpenAppCount() {
    val prefs = getPrefs(this).prefs
    prefs.edit().putInt("open_app_count", prefs.getInt("open_app_count", 0) + 1).apply()
}
