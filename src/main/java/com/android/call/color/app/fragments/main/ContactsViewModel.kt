/*
 * Backs the contacts list with state flows for all contacts, the search text and a header toggle.
 * These are combined with the ads state on the IO dispatcher into a pair of the query and the
 * display list, which holds contact items and, when headers are on, letter headers. Before the
 * combined flow first emits, and as the initial state value, the list shows every contact
 * unfiltered. Two ad helpers gate interstitials on a remote flag and on the user having no active
 * purchase.
 */
package com.android.call.color.app.fragments.main

import android.app.Activity
import ads.AdsHelper
import app.ads6.InterstitialController
import listitems.ContactListItem
import listitems.LetterHeaderItem
import app.billing.AppBillingClient
import callbacks.BannerClickListener
import app.listeners.ContactNameComparator
import com.android.call.color.app.models.AdsListViewModel
import app.analytics.AdsSetup as AppRemoteConfig
import app.analytics.ScreenNames
import app.util2.ActivityUtils
import kotlinx.coroutines.flow.MutableStateFlow
import flows.ButtonStateFlow
import com.android.call.color.commons.models.contacts.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class ContactsViewModel(
    adsHelper: AdsHelper,
    private val adsService: InterstitialController
) : AdsListViewModel(AppRemoteConfig.getRemoteLong(4, "max_item_native_in_contact_screen")
    .toInt(), ScreenNames.CONTACTS, AppRemoteConfig.getRemoteString("ads_native_contact_id",
    "ca-app-pub-0000000000000000/0000000000"
), adsHelper) {
    val allContacts =
        MutableStateFlow<List<Contact>>(emptyList())
    val searchText = MutableStateFlow("")
    val enableHeader = MutableStateFlow(false)
    private val _contacts = ButtonStateFlow(allContacts)

    // Filters by name or phone number, sorts, and optionally inserts first-letter headers
    val items = toStateFlow(
        combine(allContacts, adsState, searchText, enableHeader) { all, adsItems, q, enableHeader ->
        val hasAccents = q == ActivityUtils.normalizeString(q)
        // An empty query keeps every contact. Otherwise a contact matches when its display name or
        // any normalized phone number contains the query; the name match ignores case.
        val filtered = if (q.isNotEmpty()) all.filter { contact ->
            contact.nameToDisplay.contains(q, ignoreCase = true) ||
                    contact.phoneNumbers.any { ActivityUtils.normalizePhoneNumber(it.value).contains(q) }
        } else all
        // Sorting a copy leaves the list held in allContacts in its original order.
        val sortedContacts = filtered.toMutableList().apply {
            sortWith(ContactNameComparator(hasAccents, q))
        }
        if(!enableHeader) {
          q to sortedContacts.map { contact -> ContactListItem(contact) }
        } else {
            val groupedList = ArrayList<Any>()
            var lastLetter :Char? = null

        sortedContacts.forEach { contact ->
          val letter = contact.firstLetter ?: '#'
              // A header is added only when the letter changes from the previous contact, so
              // grouping relies on the sort order: Alex, Anna, Bob gives A, Alex, Anna, B, Bob,
              // while a letter split into two runs gets two headers.
              if (lastLetter == null || lastLetter != letter) {
                  groupedList.add(
                      LetterHeaderItem(letter))
                  lastLetter = letter
              }
            groupedList.add(
                ContactListItem(contact))
            }
        q to groupedList
        }
        }.flowOn(Dispatchers.IO)
            .onStart {
                // Emits the current query with all contacts, unfiltered, before the combine's
                // first result.
                emit(
                    searchText.value
                            to _contacts.value.map { contact ->
                        ContactListItem(contact)
                    }
                )
            }, "" to _contacts.value.map { contact -> ContactListItem(contact) }
    )

          fun showAd(
              context: Activity,
                     screen: String,
                     keyConfig: String
          ) {
        // This only preloads an interstitial; nothing here displays it.
        val shouldShow = AppRemoteConfig.getRemoteBoolean(keyConfig)
        if(shouldShow && !AppBillingClient.getInstance().hasActivePurchase()) {
            adsService.preloadInterstitial(context, screen, keyConfig)
        }
    }

    fun showAdThenAction(
        context: Activity,
        screen: String,
        keyConfig: String,
        onNextAction: BannerClickListener
    ) {
        val shouldShow = AppRemoteConfig.getRemoteBoolean(keyConfig)
        if(shouldShow && !AppBillingClient.getInstance().hasActivePurchase()) {
            // The same action is passed for both callback parameters.
            adsService.showInterstitial(context, screen, onNextAction, onNextAction)
        } else {
            // When the flag is off or a purchase is active, the action runs immediately with no
            // ad.
            onNextAction.invoke()
        }
    }
    }
