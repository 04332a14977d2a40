package core

import android.content.Context
import app.prefs.PreferenceStore
import com.android.call.color.app.App

/** The application context. */
fun App.Companion.getContext(): Context = App.instance

/**
 * The stored value of [key]; with none (or one of another type) [default], or else the type's
 * empty value (false, 0, "").
 */
inline fun <reified T> PreferenceStore.get(key: String, default: T? = null): T {
    val value = prefs.all[key]
    if (value is T) return value
    if (default != null) return default
    return when (T::class) {
        Boolean::class -> false
        Int::class -> 0
        Long::class -> 0L
        Float::class -> 0f
        String::class -> ""
        else -> throw IllegalArgumentException("No default for $key")
    } as T
}
