/*
 * Stores a boolean preference by passing it to HashHelper.putBooleanPref.
 */
package extensions

import android.content.SharedPreferences
import app.cache.decode.HashHelper

fun SharedPreferences.putBoolean(key: String, value: Boolean) = HashHelper.putBooleanPref(this, key, value)
