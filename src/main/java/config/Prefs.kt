package config

import android.content.Context
import android.content.SharedPreferences
import app.util2.ActivityUtils

/** The app's settings as the explore screen reads them: the preferences, the installed version code, the rate prompt's flag. */
class Prefs(private val context: Context) {
    val preferences: SharedPreferences get() = ActivityUtils.getConfig(context).prefs

    @Suppress("DEPRECATION")
    fun versionCode(): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    fun setRateShown(shown: Boolean) = preferences.edit().putBoolean("show_rate_app", shown).apply()
}

val Context.prefs: Prefs get() = Prefs(this)
