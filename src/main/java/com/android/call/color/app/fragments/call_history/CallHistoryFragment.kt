/*
 * Shows one contact's calls. The view model's recentsFlow supplies the call ids. Each time it
 * emits, RecentsHelper loads the phone's recent calls, the list is narrowed to those ids, and the
 * result goes to HistoryListUpdater on the UI thread. The toolbar's navigation goes through an
 * ActionClickListener, and onNavigationClick pops this screen.
 */
package com.android.call.color.app.fragments.call_history

import com.android.call.color.app.activities.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.analytics.ScreenNames
import app.binding.BaseBindingFragment
import com.android.call.color.app.helpers.RecentsHelper
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.callerscreen.colorphone.themes.callflash.R
import databinding.FragmentCallHistoryBinding

/** All calls of a contact (the call ids it is opened with), newest first. */
class CallHistoryFragment : BaseBindingFragment<FragmentCallHistoryBinding>() {
    val viewModel: CallHistoryViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_call_history

    override fun getScreen(): String = ScreenNames.CALL_HISTORY

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCallHistoryBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 9))
        // Collected only while the view's lifecycle is active. A null emission means there are no
        // ids yet, so nothing is drawn. A detached fragment (null activity) skips the load.
        viewModel.recentsFlow.collectWhenActive(viewLifecycleOwner) { ids ->
            val activity = activity ?: return@collectWhenActive
            if (ids == null) return@collectWhenActive
            // Int.MAX_VALUE lifts the count limit, so no call of the contact is cut off before
            // filtering. The result is posted with runOnUiThread before it touches views.
            RecentsHelper(activity).getRecentCalls(false, Int.MAX_VALUE) { calls ->
                activity.runOnUiThread(HistoryListUpdater(activity, ArrayList(calls.filter { it.id in ids }), this))
            }
        }
    }

    fun onNavigationClick() {
        findNavController().popBackStack()
    }
}
