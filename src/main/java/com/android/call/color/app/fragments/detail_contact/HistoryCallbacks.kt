/*
 * Holds two parts of the contact detail's history section. HistoryCallback receives the phone's
 * recent calls, keeps those whose ids belong to the contact, and posts the first few to the UI
 * thread. SeeAllHistoryAction opens the full history screen with the same ids under "call_ids".
 */
package com.android.call.color.app.fragments.detail_contact

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.android.call.color.app.models.RecentCall
import com.callerscreen.colorphone.themes.callflash.R

/** The phone's calls, of which the detail shows the latest few of [callIds]. */
class HistoryCallback(
    private val activity: FragmentActivity,
    private val fragment: DetailContactFragment,
    private val callIds: ArrayList<Int>,
) : (ArrayList<RecentCall>) -> Unit {
    override fun invoke(calls: ArrayList<RecentCall>) {
        // Input order is kept and only the first three matches stay. For example, five matches
        // give three rows, one match gives one, and none gives an empty list.
        val latest = ArrayList<DetailCallModel?>(calls.filter { it.id in callIds }.take(HISTORY_SIZE))
        activity.runOnUiThread(HistoryListRunnable(activity, fragment, latest))
    }

    companion object {
        const val HISTORY_SIZE = 3
    }
}

/** Opens the contact's full call history. */
class SeeAllHistoryAction(private val fragment: DetailContactFragment, private val callIds: ArrayList<Int>) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findNavController().navigate(R.id.action_detailContactFragment_to_callHistoryFragment, bundleOf("call_ids" to callIds))
    }
}
