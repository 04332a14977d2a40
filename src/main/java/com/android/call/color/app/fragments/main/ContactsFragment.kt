/*
 * Shows the contacts list screen. Contacts from contactHelperModel are copied into an
 * activity-scoped ContactsViewModel. Each (search text, filtered list) pair the view model emits
 * then toggles the placeholder and the list, creates the adapter once or refilters it, and
 * rebuilds the fast-scroller labels. Queries arrive through onSearchQueryChanged, and a tapped
 * contact opens its detail screen, after an interstitial ad when a remote flag is on.
 * contactHelperModel is lateinit and must be assigned before onViewCreated or refreshItems read
 * it.
 */
package com.android.call.color.app.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ads.view.setGone
import app.ads.view.setVisible
import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import items.LetterHeader
import listitems.LetterHeaderItem
import app.listeners.ContactsFragmentBase
import databinding.FragmentContactsBinding
import utils.logEvent
import utils.toDisplayLetter
import app.ui.ContactDetailLauncher
import com.android.call.color.app.adapters.ContactsItemModelAdapter
import com.android.call.color.app.models.ContactHelperModel
import com.android.call.color.commons.activities.BaseSimpleActivity
import com.android.call.color.commons.extensions.getAccentColor
import com.android.call.color.commons.extensions.hasContactsPermission
import com.android.call.color.commons.extensions.shouldAnimateLayout
import com.android.call.color.commons.models.contacts.Contact
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.callerscreen.colorphone.themes.callflash.R
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import listeners.ContactsListener
import listeners.ScreenListener
import java.util.Locale

class ContactsFragment : ContactsFragmentBase<FragmentContactsBinding>(), ContactsListener, ScreenListener {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the host
     * must set it before the view is created.
     */
    lateinit var contactHelperModel: ContactHelperModel
    /**
     * Scoped to the host activity, so searchText, allContacts and enableHeader are shared with
     * other fragments of that activity and outlive this fragment's view.
     */
    val viewModel: ContactsViewModel by activityViewModels()

    companion object {
        fun newInstance() = ContactsFragment()
    }

    override fun clearAdapter() {
        // Any exception while ending the adapter's action mode is printed and swallowed, so the
        // teardown in onDestroyView carries on.
        try {
            (binding.fragmentList.adapter as? ContactsItemModelAdapter)?.finishActionMode()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_contacts

    override fun getScreen(): String = ScreenNames.CONTACTS

    override fun refreshAdapter() {
        (binding.fragmentList.adapter as? ContactsItemModelAdapter)?.apply {
            // Re-reads the accent colour so a changed theme colour reaches every row on the full
            // redraw.
            accentColor = activity.getAccentColor()
            notifyDataSetChanged()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentContactsBinding =
        FragmentContactsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The same remote flag and the same key also gate the ad shown before a contact is
            // opened.
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                viewModel.showAd(it, screen, "enable_inter_contact_page")
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearAdapter()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fragmentPlaceholder.text = getString(R.string.no_contacts_found)
        binding.letterFastscrollerThumb.setupWithFastScroller(binding.letterFastscroller)

        // Collection is bound to viewLifecycleOwner, so it stops with the view, and each emitted
        // contact list replaces allContacts in the shared view model.
        contactHelperModel.contactsState.collectWhenActive(viewLifecycleOwner) { contacts ->
            viewModel.allContacts.value = contacts
        }

        viewModel.enableHeader.value = true

        // With a non-empty query the list keeps its visibility and only the existing adapter
        // filters. The placeholder shows only when there are no matches and contacts permission is
        // granted.
        viewModel.items.collectWhenActive(viewLifecycleOwner) {(searchText, filteredList) ->
            if (searchText.isNotEmpty()) {
                (binding.fragmentList.adapter as? ContactsItemModelAdapter)?.filterItems(
                    searchText, filteredList
                )
                if (filteredList.isEmpty()) {
                    if (context?.let { hasContactsPermission(it) } == true) {
                        binding.fragmentPlaceholder.setVisible()
                    } else {
                        binding.fragmentPlaceholder.setGone()
                    }
                } else {
                    binding.fragmentPlaceholder.setGone()
                }
            } else {
                // Without a query, an empty result swaps the list for the placeholder.
                if (filteredList.isEmpty()) {
                    binding.fragmentPlaceholder.setVisible()
                    binding.fragmentList.setGone()
                } else {
                    binding.fragmentPlaceholder.setGone()
                    binding.fragmentList.setVisible()
                    // The first non-empty emission builds the adapter from a copy of the list.
                    // Later ones call filterItems with an empty query to replace its contents. If
                    // no adapter exists yet during a search, the as? call above does nothing.
                    if (binding.fragmentList.adapter == null) {
                        ContactsItemModelAdapter(
                            activity as BaseSimpleActivity,
                            ArrayList(filteredList),
                            binding.fragmentList,
                            this,
                            itemClick = { item ->

                                fun openScreen(){
                                    // Logs the click, converts the contact to a detail model and
                                    // opens it. With no activity attached, nothing happens.
                                    val contact = item as Contact
                                    activity?.let {
                                        logEvent(
                                            it, screen, AnalyticsEvents.contactDetailClick
                                        )
                                        val contactDetail  = contact.convertToContactDetail()
                                        ContactDetailLauncher.openContactDetail(it,contactDetail,null)
                                    }
                                }

                                activity?.let { ctx ->
                                    if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                                        // When the flag is on, opening the contact waits for the
                                        // callback after the ad. When the activity is null,
                                        // openScreen still runs but its own activity check stops
                                        // it.
                                        viewModel.showAdThenAction(
                                            ctx,
                                            screen,
                                            "enable_inter_contact_page"
                                        ) {
                                            openScreen()
                                        }
                                    } else {
                                        openScreen()
                                    }
                                } ?: openScreen()
                            })
                            .apply {
                                // The adapter is attached inside apply, so it is already set when
                                // the layout animation is scheduled below.
                                binding.fragmentList.adapter = this
                            }

                        context?.let {
                            if (it.shouldAnimateLayout()) {
                                binding.fragmentList.scheduleLayoutAnimation()
                            }
                        }
                    } else {
                        (binding.fragmentList.adapter as ContactsItemModelAdapter).filterItems(
                            "", filteredList
                        )
                    }
                }
            }

            // Builds one label source per row of filteredList, matched to adapter positions. A
            // LetterHeader "anna" gives "anna", a LetterHeaderItem with 'B' gives "B", and any
            // other row gives "".
            val sectionHeaders = filteredList.map { item ->
                when (item) {
                    is LetterHeader -> item.contact.nameToDisplay
                    is LetterHeaderItem -> item.letter.toString()
                    else -> ""
                }
            }

            // The fast scroller shows the upper-cased first letter of each contact's display name
            binding.letterFastscroller.setupWithRecyclerView(
                binding.fragmentList, { position ->
                    try {
                        // Indexes every row, a letter header by its letter. An out-of-range
                        // position or any other exception falls through to the catch and shows a
                        // blank label.
                        val nameToDisplay = sectionHeaders[position]
                        // Takes the first character, upper-cases it in the default locale and
                        // passes it through toDisplayLetter. For example, "anna" becomes "a", then
                        // "A".
                        FastScrollItemIndicator.Text(
                            text = (if (nameToDisplay.isNotEmpty()) nameToDisplay.substring(0, 1) else "")
                                .uppercase(Locale.getDefault())
                                .toDisplayLetter()
                        )
                    } catch (e: Exception) {
                        FastScrollItemIndicator.Text("")
                    }
                })
        }

        // Without contacts permission, both the placeholder and the list stay hidden and no load
        // is requested. With permission, the list is shown and a load starts.
        if (context?.let { hasContactsPermission(it) } != true) {
            binding.fragmentPlaceholder.setGone()
            binding.fragmentList.setGone()
        } else {
            binding.fragmentList.setVisible()
            refreshItems(null)
        }

    }

    override fun refreshItems(callback: (() -> Unit)?) {
        // Results do not come back through this callback. They reach the screen through
        // contactsState, which onViewCreated collects, and the callback only signals that the
        // refresh has finished.
        contactHelperModel.refreshItems {
            callback?.invoke()
        }
    }

    override fun onSearchQueryChanged(text: String) {
        // Stores the query in the shared view model. The adapter is flagged as searching for any
        // non-empty query and every row is redrawn.
        viewModel.searchText.value = text
        (binding.fragmentList.adapter as? ContactsItemModelAdapter)?.apply {
            isSearching = text.isNotEmpty()
            notifyDataSetChanged()
        }
    }


}
