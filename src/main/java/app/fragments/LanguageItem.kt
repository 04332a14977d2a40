/*
 * Describes one language choice by language and country codes, with a drawable and an optional
 * name string. toLocale builds the matching Locale, and equality ignores both resources.
 */
package app.fragments

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.callerscreen.colorphone.themes.callflash.R
import java.util.Locale

data class LanguageItem(
    val language: String?,
    val country: String?,
    @get:DrawableRes
    @param:DrawableRes val iconRes: Int = R.drawable.ic_language,
    @StringRes val nameRes: Int? = null
) {
    val shouldShowDetails: Boolean = false

    fun toLocale(): Locale {
        val language = this.language
        val country = this.country
        // If either code is null or empty, the device default locale is used, so ("en", null)
        // gives the default.
        return if (language.isNullOrEmpty() || country.isNullOrEmpty()) Locale.getDefault() else Locale(
            language,
            country
        )
    }

    // Items are compared by language and country only.
    override fun equals(other: Any?): Boolean {
        if (other is LanguageItem) {
            return other.language == language && other.country == country
        }
        // Any other type falls back to identity comparison, which is false here.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Matches equals, so two null codes hash to 0.
        return (language?.hashCode() ?: 0) * 31 + (country?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "LanguageItem(language=$language, country=$country, iconRes=$iconRes, nameRes=$nameRes, shouldShowDetails=$shouldShowDetails)"
}
