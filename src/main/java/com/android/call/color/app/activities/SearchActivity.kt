/*
 * Searches contacts and calls as the user types, and shows the recent searches instead while the
 * query is empty. onCreate starts four coroutines that collect the contacts helper's state, the
 * contacts view model's items, the recents view model's items and the saved recent searches.
 * search writes each query into the search flows of the contacts and recents view models and
 * switches between the results list and the recent-search section. A contact tapped in the results
 * is saved as a recent search through the search view model and then opened. A tapped call opens
 * its contact detail with the call ids it groups.
 */
package com.android.call.color.app.activities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.ScreenNames
import app.itemview.ContactSelectListener
import app.task.MultiCallbackListener
import app.ui.InjectableSearchActivity
import app.ui.binding.ActivitySearchBinding
import com.android.call.color.app.adapters.RecentItemModelAdapter
import com.android.call.color.app.adapters.ThemeAdapter
import com.android.call.color.app.extensions.startIntentSafely
import com.android.call.color.app.fragments.main.ContactsViewModel
import com.android.call.color.app.fragments.main.RecentViewModel
import com.android.call.color.app.models.ContactHelperModel
import com.android.call.color.commons.models.contacts.Contact
import com.android.call.color.commons.models.contacts.ContactDetail
import com.android.call.color.commons.models.contacts.RecentContact
import com.android.call.color.commons.adapters.BaseListAdapter
import com.android.call.color.commons.view_models.SearchViewModel
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.coroutines.launch

/**
 * Searches the phone's contacts and calls by name or number as the user types; a contact opened from
 * the results is kept as a recent search, listed while nothing is typed.
 */
class SearchActivity : InjectableSearchActivity(), ContactSelectListener {
    override val screen: String get() = ScreenNames.SEARCH
    override val context: Context get() = this

    lateinit var contactHelperModel: ContactHelperModel
    /**
     * Built on first access, which is the setContentView call in onCreate, so every later use of
     * the views gets this same instance.
     */
    val binding: ActivitySearchBinding by lazy { SearchActivityViewBindingLambda(this).invoke() as ActivitySearchBinding }

    /**
     * Each view model is created on first access from the store, factory and creation extras that
     * its three lambdas produce, so it keeps its state across configuration changes.
     */
    val contactsViewModel by ViewModelLazy(ContactsViewModel::class,
        { SearchActivityViewModelsDefault2(this).invoke() as ViewModelStore },
        { SearchActivityViewModelsDefault1(this).invoke() as ViewModelProvider.Factory },
        { SearchActivityViewModelsDefault3(this).invoke() as CreationExtras })
    val searchViewModel by ViewModelLazy(SearchViewModel::class,
        { SearchActivityViewModelsDefault5(this).invoke() as ViewModelStore },
        { SearchActivityViewModelsDefault4(this).invoke() as ViewModelProvider.Factory },
        { SearchActivityViewModelsDefault6(this).invoke() as CreationExtras })
    val recentViewModel by ViewModelLazy(RecentViewModel::class,
        { SearchActivityViewModelsDefault8(this).invoke() as ViewModelStore },
        { SearchActivityViewModelsDefault7(this).invoke() as ViewModelProvider.Factory },
        { SearchActivityViewModelsDefault9(this).invoke() as CreationExtras })

    /** The recent searches (ThemeAdapter type 0): the cross removes one, a tap opens its contact. */
    val recentSearchAdapter: BaseListAdapter<Any> = ThemeAdapter({ searchViewModel.deleteItem(it as RecentContact) }, { openContact((it as RecentContact).contact) }, 0)
    var recentsAdapter: RecentItemModelAdapter? = null
    /**
     * Starts false, so the "no history" text is what shows until recent searches are known to
     * exist.
     */
    var hasRecentSearches = false
    /**
     * True while the query has at least one character; it decides whether the results list or the
     * recent-search section is visible.
     */
    var isSearchActive = false

    /** Reloads the calls after one of them changed. */
    val gotRecentsCallback: () -> Unit = { recentViewModel.refreshItems(this) }

    /**
     * The binding's root has to be set as the content before the adapter, menu and listeners are
     * attached to its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recentSearchSection.content.adapter = recentSearchAdapter
        binding.mainMenu.setTitle(getString(R.string.search))
        binding.mainMenu.getToolbar().inflateMenu(R.menu.menu)
        // The toolbar's own search item is hidden because this screen is the search.
        binding.mainMenu.getToolbar().menu.findItem(R.id.item_search).isVisible = false
        binding.mainMenu.getToolbar().setOnMenuItemClickListener(MultiCallbackListener(this, 0))
        binding.mainMenu.onSearchTextChangedListener = { search(it) }
        // contactHelperModel must be assigned before this line runs, or the lateinit access
        // throws. Each coroutine runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed, and the index picks which flow's values the collector handles.
        lifecycleScope.launch { contactHelperModel.contactsState.collect(SearchActivityFlowCollector(this@SearchActivity, 0)) }
        lifecycleScope.launch { contactsViewModel.items.collect(SearchActivityFlowCollector(this@SearchActivity, 1)) }
        lifecycleScope.launch { recentViewModel.items.collect(SearchActivityFlowCollector(this@SearchActivity, 2)) }
        lifecycleScope.launch { searchViewModel.recentContacts.collect(SearchActivityFlowCollector(this@SearchActivity, 3)) }
        // Loading is only started when the permission is granted. Without it, the lists keep
        // whatever their view models start with.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            contactHelperModel.refreshItems(null)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            recentViewModel.refreshItems(this)
        }
        // Starts with an empty query: the results are hidden and the recent-search section or the
        // "no history" text shows.
        search("")
    }

    /** Filters contacts and calls by [text]; with no text the recent searches show instead. */
    fun search(text: String) {
        // The field is only written when it differs, so a call that comes from typing leaves the
        // text and cursor as they are. Only an outside call with other text, such as the empty
        // start, rewrites the field.
        if (binding.mainMenu.binding.topToolbarSearch.text.toString() != text) binding.mainMenu.binding.topToolbarSearch.setText(text)
        isSearchActive = text.isNotEmpty()
        contactsViewModel.searchText.value = text
        recentViewModel.searchTextFlow.value = text
        // For example, "al" shows the results and hides every recent-search view, and "" does the
        // opposite.
        binding.searchList.visibility = if (isSearchActive) View.VISIBLE else View.GONE
        updateRecentSearchVisibility(!isSearchActive)
    }

    /** Shows the recent searches (or the text that there are none) when [visible]. */
    fun updateRecentSearchVisibility(visible: Boolean) {
        // Only one of the two states shows: with visible and recent searches present, the header
        // and list show; with visible and none present, only the "no history" text shows; when not
        // visible, all three are gone.
        binding.recentSearchHeader.visibility = if (visible && hasRecentSearches) View.VISIBLE else View.GONE
        binding.recentSearchSection.content.visibility = if (visible && hasRecentSearches) View.VISIBLE else View.GONE
        binding.noHistoryText.visibility = if (visible && !hasRecentSearches) View.VISIBLE else View.GONE
    }

    /**
     * Builds a click handler for the clear-all action. A null list clears nothing, and entries
     * that are not RecentContact are ignored.
     */
    fun clearAllRecentSearchAction(recentSearches: List<Any>?): (View) -> Unit = {
        searchViewModel.clearAll(recentSearches.orEmpty().filterIsInstance<RecentContact>())
    }

    /** A contact tapped in the results: kept as a recent search, then opened. */
    fun gotContactsCallback(): (Any) -> Unit = { item ->
        val contact = item as Contact
        searchViewModel.insertRecentContact(RecentContact(0, contact, System.currentTimeMillis()))
        openContact(contact)
    }

    /**
     * The contact is converted to a ContactDetail before the detail screen is started.
     */
    private fun openContact(contact: Contact) {
        SearchActivityStartViewDetailContactLambda(this, contact.convertToContactDetail()).invoke()
    }

    /** A call tapped in the results opens its contact with the calls it stands for. */
    override fun onContactSelected(contactDetail: ContactDetail, arrayList: ArrayList<*>) {
        // Only the Int entries, the call ids, are passed on; entries of any other type are
        // dropped.
        SearchActivityStartContactDetailLambda(this, contactDetail, ArrayList(arrayList.filterIsInstance<Int>())).invoke()
    }

    companion object {
        /** The search bar's menu: a new contact (the phone's contacts app) or the settings. */
        @JvmStatic
        fun handleMenuItemClick(activity: SearchActivity, item: MenuItem): Boolean {
            // Returns true for the two items it handles and false otherwise, so other handling of
            // the click can go on.
            when (item.itemId) {
                R.id.create_new_contact -> startIntentSafely(activity, Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI), 2)
                R.id.settings -> activity.startActivity(Intent(activity, SettingsActivity::class.java))
                else -> return false
            }
            return true
        }
    }
}
