/*
 * Shows the recent calls tab. The activity-scoped RecentViewModel emits pairs of search text and
 * call list; each pair toggles the empty placeholder and either creates the RecentItemModelAdapter
 * or updates it in place. Search text typed in the host goes back into the view model's
 * searchTextFlow, and reloads go through the view model. Picking a call's contact starts the
 * contact detail with the call ids.
 */
package com.android.call.color.app.fragments.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.ads.view.setGone
import app.ads.view.setVisible
import app.analytics.ScreenNames
import app.itemview.ContactSelectListener
import app.listeners.RecentsFragmentBase
import com.android.call.color.app.adapters.RecentItemModelAdapter
import com.android.call.color.commons.activities.BaseSimpleActivity
import com.android.call.color.commons.models.contacts.ContactDetail
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.callerscreen.colorphone.themes.callflash.R
import databinding.FragmentRecentsBinding
import listeners.ContactsListener
import listeners.ScreenListener

/** The recents tab of the caller home: the phone's calls, newest first; a call opens its contact. */
class RecentsFragment : RecentsFragmentBase<FragmentRecentsBinding>(), ContactsListener, ScreenListener, ContactSelectListener {
    /**
     * Activity scope shares one instance with other fragments of the same activity, so the list
     * and search text outlive this fragment's view.
     */
    val viewModel: RecentViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_recents

    override fun getScreen(): String = ScreenNames.RECENTS

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRecentsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recentsPlaceholder.text = getString(R.string.no_previous_calls)
        viewModel.items.collectWhenActive(viewLifecycleOwner) { (searchText, list) ->
            if (list.isEmpty()) {
                binding.recentsPlaceholder.setVisible()
                binding.recentsList.setGone()
            } else {
                binding.recentsPlaceholder.setGone()
                binding.recentsList.setVisible()
            }
            // The adapter is created once, from the first list. Later emissions pass the search
            // text and list to updateRecents instead of replacing the adapter.
            val adapter = binding.recentsList.adapter as? RecentItemModelAdapter
            if (adapter == null) {
                // The host activity is cast to BaseSimpleActivity, which this adapter requires.
                binding.recentsList.adapter = RecentItemModelAdapter(activity as BaseSimpleActivity, list.toMutableList(), binding.recentsList, contactSelectListener = this)
            } else {
                adapter.updateRecents(searchText, list)
            }
        }
        // Without the call log permission nothing is loaded here, and the list stays as the view
        // model holds it.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            refreshItems(null)
        }
    }

    override fun clearAdapter() {
        // Dropping the adapter makes the next emission build a new one.
        binding.recentsList.adapter = null
    }

    override fun refreshAdapter() {
        binding.recentsList.adapter?.notifyDataSetChanged()
    }

    override fun refreshItems(callback: (() -> Unit)?) {
        viewModel.refreshItems(requireContext())
        // The callback runs as soon as the view model's refreshItems returns.
        callback?.invoke()
    }

    override fun onSearchQueryChanged(text: String) {
        viewModel.searchTextFlow.value = text
    }

    /** Opens the contact of a call with the ids of the calls it stands for. */
    override fun onContactSelected(contactDetail: ContactDetail, arrayList: ArrayList<*>) {
        activity?.let { StartContactDetailAction(it, contactDetail, arrayList).invoke() }
    }

    companion object {
        fun newInstance() = RecentsFragment()
    }
}
