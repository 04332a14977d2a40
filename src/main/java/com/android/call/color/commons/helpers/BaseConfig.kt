package com.android.call.color.commons.helpers

import android.content.SharedPreferences
import extensions.putBoolean
import kotlin.reflect.KMutableProperty0

class BaseConfig(val prefs: SharedPreferences) {
    /**
     * Returns a getter that reads the property on every call. It always gives the current stored
     * value but does not notify anyone of changes.
     */
    fun <T> asFlow(property: KMutableProperty0<T>): () -> T {
        return { property.get() }
    }

    var blockHiddenNumbers: Boolean
        get() = prefs.getBoolean("block_hidden_numbers", false)
        set(value) = prefs.putBoolean("block_hidden_numbers", value)

    var blockUnknownNumbers: Boolean
        get() = prefs.getBoolean("block_unknown_numbers", false)
        set(value) = prefs.putBoolean("block_unknown_numbers", value)

    var useEnglish: Boolean
        set(value) {
            // Any write marks the toggle as set, even when the value is unchanged.
            prefs.putBoolean("was_use_english_toggled", true)
            prefs.putBoolean("use_english", value)
        }
        get() = prefs.getBoolean("use_english", false)

    var wasUseEnglishToggled: Boolean
        set(value) = prefs.putBoolean("was_use_english_toggled", value)
        get() = prefs.getBoolean("was_use_english_toggled", false)

    val isBlockingHiddenNumbers = asFlow(::blockHiddenNumbers)

    val isBlockingUnknownNumbers = asFlow(::blockUnknownNumbers)

    val useEnglishFlow = asFlow(::useEnglish)

    val wasUseEnglishToggledFlow = asFlow(::wasUseEnglishToggled)
}
