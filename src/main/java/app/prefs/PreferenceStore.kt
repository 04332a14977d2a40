/*
 * Gives the whole app one access point to a private SharedPreferences file, with typed reads that
 * supply defaults and one generic write path. Every write goes through putValue, which picks the
 * editor method by the value's runtime type. Last-sync times are stored under one key per data
 * type.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.android.call.color.app.App
import com.android.call.color.commons.data.model.VersionDataResponse
import com.google.gson.Gson
import core.getContext

class PreferenceStore private constructor() {

	// Looked up on each use, so the one store follows the running application (a host that
	// creates the application again, as tests do, gets that application's file).
	val prefs: SharedPreferences
		get() = App.getContext().getSharedPreferences("call.color.app.PREFERENCES", Context.MODE_PRIVATE)

	/**
	 * The key is built per type, so "contacts" reads "last.sync.data_contacts", and 0 means no
	 * time was saved.
	 */
	fun getLastSync(type: String): Long {
		return prefs.getLong("last.sync.data_$type", 0L)
	}

    fun getVersionData(): VersionDataResponse? {
        val json = prefs.getString("version.data", "") as String
        // Missing data reads as "", which Gson turns into null. Malformed JSON is caught and also
        // gives null.
        return try {
            Gson().fromJson(
                json,
                VersionDataResponse::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    fun putValue(value: Any?, key: String) {
        when {
            // A null value goes through putString, which SharedPreferences treats as removing the
            // key. A Double, a Set or any other type throws. Writes use apply, so they are saved
            // asynchronously.
            value == null || value is String -> return with(prefs.edit()) {
                putString(key, value as String?)
                apply()
            }
            value is Int -> return with(prefs.edit()) {
                putInt(key, value)
                apply()
            }
            value is Boolean -> return with(prefs.edit()) {
                putBoolean(key, value)
                apply()
            }
            value is Float -> return with(prefs.edit()) {
                putFloat(key, value)
                apply()
            }
            value is Long -> return with(prefs.edit()) {
                putLong(key, value)
                apply()
            }
            else -> throw Exception()
        }
    }

	fun getDarkTheme(): String {
		return prefs.getString("dark.theme.data", "System Default")!!
	}

	fun setLastSync(millis: Long, type: String) {
		putValue(millis, "last.sync.data_$type")
	}

	companion object {
		@Volatile
		private var instance: PreferenceStore? = null

		@JvmStatic
		fun getInstance(): PreferenceStore =
			instance ?: synchronized(this) { instance ?: PreferenceStore().also { instance = it } }

	}
}
