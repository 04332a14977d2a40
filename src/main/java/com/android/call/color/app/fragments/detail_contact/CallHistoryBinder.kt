/*
 * Fills the call history section of the contact detail screen when given a list of call ids, and
 * does nothing on null. It shows the section, asks RecentsHelper for recent calls, and lets
 * HistoryCallback handle the result with the same ids. It then wires the see-all button to
 * SeeAllHistoryAction.
 */
package com.android.call.color.app.fragments.detail_contact

import com.android.call.color.app.helpers.RecentsHelper

import java.util.ArrayList

import app.ads.view.setDebouncedClickListener
import app.ads.view.setVisible

class CallHistoryBinder(private val fragment: DetailContactFragment) : suspend (ArrayList<Int>?) -> Unit {

    override suspend fun invoke(callIds: ArrayList<Int>?) {
        callIds?.let {
            var total = DetailContactFragment.defaultIndex
            fragment.binding.callHistory.setVisible()
            // The recent-calls request is skipped when the fragment has no activity, but the
            // section is still shown and the see-all listener is still set.
            fragment.activity?.let { activity ->
                val recentsHelper = RecentsHelper(activity)
                recentsHelper.getRecentCalls(
                    false,
                    recentsHelper.limit,
                    HistoryCallback(activity, fragment, callIds)
                )
            }
            fragment.binding.seeAllHistory.setDebouncedClickListener(SeeAllHistoryAction(fragment, callIds))
        }
    }
}
