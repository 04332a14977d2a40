package com.android.call.color.commons.helpers

import android.content.SharedPreferences
import app.viewmodels.AppProvider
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

    /** How many times the app was started (the event log counts the runs). */
    fun getAppRunCount(): Int = com.quaravex.eventlog.lib.common.EventConfig.getInstance().appRunCount

    /** Contact order: Contact.SORT_BY_FIRST_NAME (128) or Contact.SORT_BY_SURNAME (512). */
    fun getSorting(): Int = prefs.getInt("sort_order", 128)

    fun getStartNameWithSurname(): Boolean = prefs.getBoolean("start_name_with_surname", false)

    fun setCallerIdEnabled(enabled: Boolean) = prefs.putBoolean("caller_id_enabled", enabled)

    fun setCallScreenEnabled(enabled: Boolean) = prefs.putBoolean("call_screen_enabled", enabled)

    /** Contact sources the lists leave out ("smt_private" is the app's private list). */
    val ignoredContactSources: Set<String> get() = prefs.getStringSet("ignored_contact_sources", emptySet())!!

    /** Contact sources the recents match names from. */
    fun getContactSources(): Set<String> = prefs.getStringSet("displayed_contact_sources", emptySet())!!

    /** Whether home shows the fake-call bubble; its close button turns it off. */
    var isShowFake: Boolean
        get() = prefs.getBoolean("is_show_fake_call", true)
        set(value) = prefs.putBoolean("is_show_fake_call", value)

    /** The home tab shown last. */
    var lastUsedViewPagerPage: Int
        get() = prefs.getInt("last_used_view_pager_page", 0)
        set(value) = prefs.edit().putInt("last_used_view_pager_page", value).apply()

    /** How many themes the user has applied and left the suggestions with Done. */
    var themeAppliedCount: Int
        get() = prefs.getInt("theme_applied_count", 0)
        set(value) = prefs.edit().putInt("theme_applied_count", value).apply()

    /** Whether an applied theme is being previewed (the suggestions' Done ends it). */
    var isPreviewing: Boolean
        get() = prefs.getBoolean("is_previewing", false)
        set(value) = prefs.putBoolean("is_previewing", value)

    /** The installed app's version code (the rate prompt's remote list names versions). */
    fun getCurrentVersion(): Int = AppProvider.getContext().let {
        it.packageManager.getPackageInfo(it.packageName, 0).longVersionCode.toInt()
    }

    /** getCurrentVersion under the name My list's rate prompt uses. */
    fun currentVersionCode(): Int = getCurrentVersion()

    /** The settings file itself, under the name the featured themes' rate prompt reads. */
    val preferences: SharedPreferences get() = prefs

    /** Whether the rate prompt was shown; it is shown once. */
    fun setRateAppShown(shown: Boolean) = prefs.putBoolean("show_rate_app", shown)

    val isBlockingHiddenNumbers = asFlow(::blockHiddenNumbers)

    val isBlockingUnknownNumbers = asFlow(::blockUnknownNumbers)

    val useEnglishFlow = asFlow(::useEnglish)

    val wasUseEnglishToggledFlow = asFlow(::wasUseEnglishToggled)
}
