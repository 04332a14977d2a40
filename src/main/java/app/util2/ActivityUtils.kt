package app.util2

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.content.SharedPreferences
import android.database.Cursor
import android.telephony.PhoneNumberUtils
import models.PhoneAccountStore
import com.android.call.color.commons.extensions.startActivitySafely
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.findNavController
import android.media.AudioManager
import app.fragments.LanguageItem
import app.prefs.PreferenceStore
import androidx.fragment.app.FragmentActivity
import app.audio.CallHistoryEntry
import com.android.call.color.commons.extensions.getPrefs
import com.android.call.color.commons.helpers.BaseConfig
import com.android.call.color.commons.models.contacts.Contact
import com.android.call.color.commons.extensions.OpenCount
import com.android.call.color.commons.extensions.getLaunchCount
import com.callerscreen.colorphone.themes.callflash.R
import com.quaravex.eventlog.lib.data.EventFactory
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.norravo.common.ads.adapter.nativead.NativeMediaType
import adutils.NativeAdUtils
import java.util.Locale
import util.getSimAccounts

/** Helpers shared by the app's screens. */
object ActivityUtils {

    @JvmStatic
    fun getOpenCount(context: Context): OpenCount = context.getLaunchCount()

    @JvmStatic
    fun getAudioManager(context: Context): AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmStatic
    fun isDarkMode(resources: Resources): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The phone's SIM accounts (util.getSimAccounts), under the name the SIM call uses. */
    @JvmStatic
    fun getSimInfos(context: Context) = context.getSimAccounts()

    /** [isDarkMode] under the name the fake call screen uses. */
    @JvmStatic
    fun isDarkTheme(resources: Resources): Boolean = isDarkMode(resources)

    /** The language settings file; "language_selected" holds the chosen language as "ll_CC". */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = AppHelpers.getLanguagePrefs(context)

    /** The app's settings. */
    @JvmStatic
    fun getConfig(context: Context): BaseConfig = getPrefs(context)

    /** The app's settings, under the name My list's rate prompt uses. */
    @JvmStatic
    fun preferences(context: Context): BaseConfig = getPrefs(context)

    /** The number's digits (and a leading +), as the phone compares numbers. */
    @JvmStatic
    fun normalizePhoneNumber(number: String): String = PhoneNumberUtils.normalizeNumber(number)

    @JvmStatic
    fun normalizeString(text: String): String = text.normalizeString()

    /** The calls with the name and photo of the phone's contact that has their number. */
    @JvmStatic
    fun matchContacts(recents: List<CallHistoryEntry>, contacts: List<Contact>, privateContacts: List<Contact>): List<CallHistoryEntry> =
        applyPrivateContacts(recents, contacts, true)

    /** With [apply], calls from a number of [contacts] take that contact's name and photo. */
    @JvmStatic
    fun applyPrivateContacts(recents: List<CallHistoryEntry>, contacts: List<Contact>, apply: Boolean): List<CallHistoryEntry> {
        if (apply) recents.forEach { call ->
            contacts.firstOrNull { contact -> contact.phoneNumbers.any { it.matches(call.number) } }?.let {
                call.name = it.nameToDisplay
                call.photoUri = it.photoUri
            }
        }
        return recents
    }

    @JvmStatic
    fun getIntValue(cursor: Cursor, column: String): Int = cursor.getIntColumn(column)

    @JvmStatic
    fun getStringValue(cursor: Cursor, column: String): String = cursor.getStringColumn(column)

    /** The SIMs the user chose to always call numbers with. */
    @JvmStatic
    fun phoneAccountStore(context: Context) = PhoneAccountStore(context)

    /** Pushes [event] as the user's action on [screen] to the event log. */
    @JvmStatic
    fun logAnalyticsEvent(context: Context, screen: String, event: String) =
        com.quaravex.eventlog.lib.data.EventFactory.newActionEvent().screen(screen).type("click").name(event).push(context)

    /** [text] with each occurrence of [query] drawn in [color]. */
    fun highlightText(text: String, query: String, color: Int): android.text.SpannableString = android.text.SpannableString(text).apply {
        var start = text.indexOf(query)
        while (query.isNotEmpty() && start >= 0) {
            setSpan(android.text.style.ForegroundColorSpan(color), start, start + query.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(query, start + query.length)
        }
    }

    /** Opens the phone's screens for a number. */
    @JvmStatic
    fun getIntentHelper(context: Context) = IntentHelper(context)

    class IntentHelper(private val context: Context) {
        /** The dialer with [uri] ("tel:<number>") typed in. */
        fun dial(uri: String) = context.startActivitySafely(android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse(uri)))
    }

    /** The fragment the screen shows in its container (R.id.navHost). */
    @JvmStatic
    fun getCurrentFragment(activity: FragmentActivity, container: Int): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.navHost)

    /** Shows [fragment] in the screen's container (R.id.navHost) in place of the one there. */
    @JvmStatic
    fun showFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().replace(R.id.navHost, fragment).commitNow()
    }

    /** Logs [name] as an event of [screen] (the theme screens' per-theme downloads and applies). */
    @JvmStatic
    fun logScreenEvent(context: Context, screen: String, name: String) =
        EventFactory.newActionEvent().screen(screen).type("event").name(name).push(context)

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

    /** Logs the user's action [event] on [screen]. */
    fun logEvent(context: Context, screen: String, event: String) {
        EventFactory.newActionEvent().screen(screen).type("click").name(event).push(context)
    }

    /** Logs that the wallpaper [wallpaperId] was applied on [screen]. */
    fun onApplyWallpaper(context: Context, screen: String, wallpaperId: Long) =
        logEvent(context, screen, "apply_wallpaper_$wallpaperId")

    /** Shows [next] over the screen of [fragment]'s activity; back returns to the screen. */
    fun openFragment(fragment: Fragment, next: Fragment) {
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, next).addToBackStack(null).commit()
    }

    /** Leaves the screen of [fragment], as the back key does. */
    fun navigateBack(fragment: Fragment) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** [navigateBack] under the name the custom theme screen calls it by. */
    fun goBack(fragment: Fragment) = navigateBack(fragment)

    /**
     * Applies the chosen appearance (night mode) and language before [activity] is created, so
     * its first layout already has them.
     */
    @JvmStatic
    fun setupBeforeCreate(activity: Activity) {
        AppCompatDelegate.setDefaultNightMode(
            when (PreferenceStore.getInstance().getDarkTheme()) {
                "Dark" -> AppCompatDelegate.MODE_NIGHT_YES
                "Light" -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
        getSelectedLanguage(activity, false)?.let { applyLanguage(activity, it) }
    }

    /** Leaves [fragment]'s screen for the one it was opened from. */
    @JvmStatic
    fun closeFragment(fragment: Fragment) {
        fragment.findNavController().navigateUp()
    }

    @JvmStatic
    fun getMediaType(ad: NativeAd?): NativeMediaType = NativeAdUtils.getMediaType(ad)

    /** The media shape a native load asks for: the layout's, or any shape when it has no media. */
    @JvmStatic
    fun mediaAspectRatio(mediaType: NativeMediaType): Int = when (mediaType) {
        NativeMediaType.LANDSCAPE -> NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE
        NativeMediaType.PORTRAIT -> NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT
        else -> NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY
    }
}
