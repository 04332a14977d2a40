package app.util2

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.content.SharedPreferences
import android.media.AudioManager
import app.fragments.LanguageItem
import com.android.call.color.commons.extensions.OpenCount
import com.android.call.color.commons.extensions.getLaunchCount
import com.callerscreen.colorphone.themes.callflash.R
import java.util.Locale

/** Helpers shared by the app's screens. */
object ActivityUtils {

    @JvmStatic
    fun getOpenCount(context: Context): OpenCount = context.getLaunchCount()

    @JvmStatic
    fun getAudioManager(context: Context): AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmStatic
    fun isDarkMode(resources: Resources): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The language settings file; "language_selected" holds the chosen language as "ll_CC". */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = AppHelpers.getLanguagePrefs(context)

    /** The languages the app offers. */
    @JvmStatic
    fun getLanguages(): List<LanguageItem> = listOf(
        LanguageItem("en", "US", nameRes = R.string.language_english),
        LanguageItem("es", "ES", nameRes = R.string.language_spanish),
        LanguageItem("fr", "FR", nameRes = R.string.language_french),
        LanguageItem("de", "DE", nameRes = R.string.language_german),
        LanguageItem("pt", "BR", nameRes = R.string.language_portuguese),
        LanguageItem("hi", "IN", nameRes = R.string.language_hindi),
    )

    /**
     * The saved language; with nothing saved, the device's language when [orDefault] is true and
     * it is offered, else null.
     */
    @JvmStatic
    fun getSelectedLanguage(context: Context, orDefault: Boolean): LanguageItem? {
        val saved = getPreferences(context).getString("language_selected", "") ?: ""
        val parts = saved.split("_")
        if (parts.size == 2) return getLanguages().firstOrNull { it.language == parts[0] && it.country == parts[1] }
        if (!orDefault) return null
        val locale = Locale.getDefault()
        return getLanguages().firstOrNull { it.language == locale.language }
    }

    /** Saves [language] as the chosen one and applies its locale to [context]'s resources. */
    @JvmStatic
    fun applyLanguage(context: Context, language: LanguageItem) {
        getPreferences(context).edit().putString("language_selected", "${language.language}_${language.country}").apply()
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(language.toLocale())
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
