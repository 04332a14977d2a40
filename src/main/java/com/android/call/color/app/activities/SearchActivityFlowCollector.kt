/*
 * Applies values from several flows to SearchActivity's views, with emitKind deciding how each
 * value is cast and used. Kind 0 pushes the full contact list into the contacts view model. Kinds
 * 1 and 2 pass a query-and-results pair to updateSearchResults, and any other kind reads the value
 * as a UiState of recent searches. updateSearchResults branches on emitKind again: kind 1 drives
 * the contacts list and every other kind drives the recents list. Each list creates its adapter on
 * the first non-empty unfiltered result and reuses it for later updates.
 */
package com.android.call.color.app.activities

import android.view.View
import com.android.call.color.app.adapters.ContactsItemModelAdapter
import com.android.call.color.app.adapters.RecentItemModelAdapter
import com.android.call.color.commons.extensions.isAnimationEnabled
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.coroutines.flow.FlowCollector
import com.android.call.color.commons.models.contacts.Contact
import listeners.RecentsScrollListener
import app.viewmodel.UiState
import app.ads.view.setDebouncedClickListener
import app.ads.view.setGone
import app.ads.view.setVisible
import app.ads.view.setVisibleOrGone

class SearchActivityFlowCollector(private val activity: SearchActivity, private val emitKind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (emitKind) {

            0 -> {
                // The casts are unchecked: a value of another type throws ClassCastException, and
                // the list elements are never checked to be Contact.
                val allContacts = value as ArrayList<*>
                activity.contactsViewModel.allContacts.value = allContacts as List<Contact>
            }

            1 -> updateSearchResults(value as Pair<String, List<Any>>)

            2 -> updateSearchResults(value as Pair<String, List<Any>>)

            else -> {
                val uiState = value as UiState

                // The same uiState.data feeds both the adapter and the visibility checks below,
                // and a null list counts as empty.
                activity.recentSearchAdapter.submitList(uiState.data as List<Any>?)
                val recentSearches = uiState.data as List<Any>?

                activity.binding.clearAll.setDebouncedClickListener(activity.clearAllRecentSearchAction(recentSearches))

                if (!recentSearches.isNullOrEmpty()) {
                    activity.hasRecentSearches = true
                    // The header stays hidden while a search is active, even when history exists.
                    activity.binding.recentSearchHeader.setVisibility(if (activity.isSearchActive) View.GONE else View.VISIBLE)
                    activity.updateRecentSearchVisibility(true)
                    activity.binding.noHistoryText.setVisibility(View.GONE)
                } else {
                    activity.hasRecentSearches = false
                    activity.binding.noHistoryText.setVisibility(View.VISIBLE)
                    activity.binding.noHistoryText.setText(activity.getString(R.string.no_history_search))
                    activity.binding.recentSearchHeader.setVisibility(View.GONE)
                    // An empty or null history shows the no-history text and hides both the header
                    // and the section content.
                    activity.binding.recentSearchSection.content.setVisibility(View.GONE)
                }
            }
        }
    }

    fun updateSearchResults(result: Pair<String, List<Any>>) {
        when (emitKind) {

            1 -> {
                // An empty query means the unfiltered list: an empty result only hides the
                // section, and otherwise the adapter is built on first use and updated after that.
                // For example, a first ("", 10 contacts) builds and attaches the adapter, and a
                // later ("", 8) calls updateContacts with an empty query.
                if (result.first.isEmpty()) {
                    val filteredContacts = result.second
                    if (filteredContacts.isEmpty()) activity.binding.contactsList.setGone() else {
                        activity.binding.contactsList.setVisible()
                        if (activity.binding.contactsRecyclerView.getAdapter() == null) {
                            val contactsAdapter = ContactsItemModelAdapter(
                                activity, filteredContacts.toMutableList(), activity.binding.contactsRecyclerView,
                                activity, activity.gotContactsCallback(), 232
                            )
                            activity.binding.contactsRecyclerView.setAdapter(contactsAdapter)
                            // The layout animation runs only when the adapter is first attached
                            // and animations are enabled.
                            if (activity.isAnimationEnabled()) {
                                activity.binding.contactsRecyclerView.scheduleLayoutAnimation()
                            }
                        } else {
                            (activity.binding.contactsRecyclerView.getAdapter() as ContactsItemModelAdapter).updateContacts(
                                "", filteredContacts
                            )
                        }
                    }
                } else {
                    (activity.binding.contactsRecyclerView.getAdapter() as? ContactsItemModelAdapter)?.updateContacts(
                        result.first,
                        result.second
                    )
                    // Visibility follows the result count: ("ann", empty list) hides contactsList.
                    // The update above is silently skipped when no contacts adapter is attached
                    // yet.
                    val filteredContacts = result.second
                    activity.binding.contactsList.setVisibleOrGone(filteredContacts.isNotEmpty())
                }
            }

            else -> {
                // This branch mirrors kind 1 with the order reversed: a non-empty query filters
                // the existing recents adapter, and an empty query builds or refreshes it.
                if (result.first.isNotEmpty()) {
                    (activity.binding.fragmentRecentList.getAdapter() as? RecentItemModelAdapter)?.updateRecents(
                        result.first,
                        result.second
                    )
                    val filteredContacts = result.second
                    activity.binding.recentList.setVisibleOrGone(filteredContacts.isNotEmpty())
                } else {
                    val filteredContacts = result.second
                    if (filteredContacts.isEmpty()) activity.binding.recentList.setGone() else {
                        activity.binding.recentList.setVisible()
                        if (activity.binding.fragmentRecentList.getAdapter() == null) {
                            // The new adapter is kept on activity.recentsAdapter, and later
                            // unfiltered updates go through that field instead of the
                            // RecyclerView's adapter.
                            activity.recentsAdapter = RecentItemModelAdapter(
                                activity,
                                filteredContacts.toMutableList(),
                                activity.binding.fragmentRecentList, 2, activity, false,
                                activity, activity.gotRecentsCallback
                            )

                            activity.binding.fragmentRecentList.setAdapter(activity.recentsAdapter)

                            if (activity.isAnimationEnabled()) {
                                activity.binding.fragmentRecentList.scheduleLayoutAnimation()
                            }

                            // The endless scroll listener is attached only once, together with the
                            // new adapter.
                            activity.binding.fragmentRecentList.setEndlessScrollListener(RecentsScrollListener(activity, 0))

                        } else {
                            // recentsAdapter is nullable here, so the update is skipped when the
                            // field is null even if the RecyclerView has an adapter.
                            activity.recentsAdapter?.updateRecents(
                                "",
                                filteredContacts
                            )
                        }
                    }
                }
            }
        }
    }
}
