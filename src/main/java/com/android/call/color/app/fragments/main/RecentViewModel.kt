/*
 * Loads recent calls, matches them with contacts and publishes a searchable list, optionally
 * grouped under date headers, for a screen that also has native ad slots. getMoreRecentCalls and
 * refreshItems both read call history through RecentsHelper, enrich it through ContactLoader and
 * ContactCursorReader, store it in recents and push it into recentsFlow. The items flow combines
 * recentsFlow, adsState, searchTextFlow and enableHeaderFlow, so a change to any of them rebuilds
 * the list on Dispatchers.Default. While one load is running, the isFetching flag makes both
 * loaders return at once.
 */
package com.android.call.color.app.fragments.main

import android.content.Context
import android.content.ContextWrapper
import android.text.format.DateFormat
import android.text.format.DateUtils
import androidx.lifecycle.viewModelScope
import app.analytics.AdsSetup
import app.analytics.ScreenNames
import app.ads6.InterstitialController
import app.audio.CallHistoryEntry
import recentmodels.CrossAdTypeToken
import app.audio.RecentListItem
import app.prefs.ContactCursorReader
import app.util2.ActivityUtils
import app.ui.ContactSortComparator
import com.android.call.color.app.helpers.RecentsHelper
import com.android.call.color.app.models.AdsListViewModel
import com.android.call.color.commons.extensions.getBaseSettings
import com.android.call.color.commons.extensions.getContactsCursor
import com.android.call.color.commons.helpers.ContactLoader
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import ads.AdsHelper

/**
 * The slot count and ad unit id come from remote config, with 4 and a fixed id as defaults.
 */
class RecentViewModel(
    adsHelper: AdsHelper,
    val adsService: InterstitialController
) : AdsListViewModel(
    slotCount = AdsSetup.getRemoteLong(4, "max_item_native_in_contact_screen").toInt(),
    screen = ScreenNames.CONTACT,
    AdsSetup.getRemoteString("ads_native_contact_id", "ca-app-pub-0000000000000000/0000000000"),
    adsHelper
) {
    /**
     * Cleared only inside the innermost contact callback, so it stays true until both asynchronous
     * loads have answered.
     */
    var isFetching = false

    /**
     * The size of this list decides how many entries the next load asks for.
     */
    var recents = listOf<CallHistoryEntry>()
    val recentsFlow = MutableStateFlow<List<CallHistoryEntry>>(listOf())
    /**
     * Each emitted list is paired with this text, so a consumer can tell which query produced it.
     */
    val searchTextFlow = MutableStateFlow("")
    /**
     * When false, items holds only call rows and no date headers.
     */
    val enableHeaderFlow = MutableStateFlow(false)

    // Recent calls filtered by the search text, optionally grouped under date headers
    val items: StateFlow<Pair<String, List<Any>>> =
        combine(
            recentsFlow,
            adsState,
            searchTextFlow,
            enableHeaderFlow
        ) { recents: List<CallHistoryEntry>, ads: Any?, searchText: String, enableHeader: Boolean ->
            if (recents.isEmpty()) {
                // With no recents, the search text is still passed along, with an empty list.
                searchText to recents.map { RecentListItem(it) }
            } else {
                val searchedContacts = if (searchText.isNotEmpty()) {
                    // The name match ignores case, and matches are reordered by
                    // ContactSortComparator instead of keeping call order.
                    recents.filter { callHistoryEntry: CallHistoryEntry ->
                        callHistoryEntry.name.contains(searchText, ignoreCase = true) || callHistoryEntry.phoneNumber.contains(
                            searchText
                        )
                    }.sortedWith(ContactSortComparator(searchText, 1))
                } else {
                    // An empty search keeps the entries in their loaded order.
                    recents
                }

                if (enableHeader == false) {
                    // Without headers, each entry is wrapped as a RecentListItem and nothing else
                    // is added.
                    return@combine searchText to searchedContacts.map { RecentListItem(it) }
                }

                var lastDate: String? = null
                val result = mutableListOf<Any>()
                searchedContacts.forEach { callHistoryEntry: CallHistoryEntry ->
                    val timestamp = callHistoryEntry.startTS
                    val calendar = Calendar.getInstance(Locale.ENGLISH)
                    // startTS holds seconds, so it is scaled to milliseconds. For example,
                    // 1700000000 becomes 1700000000000.
                    calendar.timeInMillis = timestamp * 1000L
                    // Both branches use the same weekday, day and month pattern, so today's calls
                    // get a header in the same form as other days.
                    val callDate = if (DateUtils.isToday(timestamp * 1000L)) {
                        "EEEE, d MMMM".let { pattern ->
                            DateFormat.format(pattern, calendar).toString()
                        }
                    } else {
                        "EEEE, d MMMM".let { pattern ->
                            DateFormat.format(pattern, calendar).toString()
                        }
                    }
                    // A header is added only when the date text differs from the previous entry's.
                    // Entries dated A, A, B, A therefore give headers A, B, A, because search
                    // results are sorted by name rather than by time.
                    if (lastDate == null || lastDate != callDate) {
                        result.add(CrossAdTypeToken(callDate))
                        lastDate = callDate
                    }
                    result.add(RecentListItem(callHistoryEntry))
                }
                // The list mixes CrossAdTypeToken headers with RecentListItem rows, which is why
                // its type is List<Any>.
                searchText to result
            }
        }.flowOn(Dispatchers.Default)
            .toStateFlow(
                "" to listOf<Any>()
            )

    /**
     * Pages forward by asking for 30 more entries than are loaded now.
     */
    fun getMoreRecentCalls(context: ContextWrapper) {
        if(isFetching){
            return
        }
        isFetching = true
        // The contacts cursor is opened here but only read inside the nested callback.
        val cursor = context.getContactsCursor()
        val sharedPrefs = ActivityUtils.getConfig(context).prefs
        // Grouping is on when the preference has never been set.
        val groupRecents = sharedPrefs.getBoolean("group_subsequent_calls", true)
        // For example, with 30 entries loaded the request is for 60.
        val max = recents.size + 30
        RecentsHelper(context).getRecentCalls(groupRecents, max) { newRecents ->
            ContactLoader(context).load { contactResult ->
                val result = ContactCursorReader.readContacts(context, cursor)
                // Calls are matched to contacts, then private contacts are applied only if the
                // contact sources include "smt_private".
                val entryViewModels: List<CallHistoryEntry> = ActivityUtils.applyPrivateContacts(
                    ActivityUtils.matchContacts(newRecents, contactResult, result),
                    result,
                    context.getBaseSettings().getContactSources().contains("smt_private")
                )
                // The new result replaces the whole list instead of being appended.
                recents = entryViewModels
                isFetching = false
                viewModelScope.launch {
                    recentsFlow.value = recents
                }
            }
        }
    }

    /**
     * Reloads the list without asking for more entries than are already shown.
     */
    fun refreshItems(context: Context) {
        if(isFetching){
            return
        }
        isFetching = true
        val cursor = context.getContactsCursor()
        val sharedPrefs = ActivityUtils.getConfig(context).prefs
        val groupRecents = sharedPrefs.getBoolean("group_subsequent_calls", true)
        // Asks for at least 30 entries. For example, 12 loaded gives 30, and 90 loaded gives 90.
        val max = kotlin.math.max(recents.size, 30)
        RecentsHelper(context).getRecentCalls(groupRecents, max) { newRecents ->
            ContactLoader(context).load { contactResult ->
                val result = ContactCursorReader.readContacts(context, cursor)
                val entryViewModels: List<CallHistoryEntry> = ActivityUtils.applyPrivateContacts(
                    ActivityUtils.matchContacts(newRecents, contactResult, result),
                    result,
                    context.getBaseSettings().getContactSources().contains("smt_private")
                )
                recents = entryViewModels
                isFetching = false
                // The value is published through a coroutine in viewModelScope, the same way as in
                // getMoreRecentCalls.
                viewModelScope.launch {
                    recentsFlow.value = recents
                }
            }
        }
    }
}
