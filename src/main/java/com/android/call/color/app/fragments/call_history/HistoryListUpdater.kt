/*
 * Wraps one adapter swap in a Runnable: each run builds a new history adapter over the given
 * recents and sets it on the fragment's history list.
 */
package com.android.call.color.app.fragments.call_history

import androidx.fragment.app.FragmentActivity
import com.android.call.color.app.adapters.HistoryAdapter
import com.android.call.color.commons.activities.BaseActivity

// Attaches a history adapter for the given recents to the fragment's list
class HistoryListUpdater(
    val activity: FragmentActivity,
    val recents: ArrayList<Any?>,
    val fragment: CallHistoryFragment
) : Runnable {
    override fun run() {
        // The cast throws ClassCastException if the activity is not a BaseActivity, and the empty
        // trailing lambda ignores that callback.
        val adapter = HistoryAdapter(
            activity as BaseActivity,
            recents,
            fragment.binding.historyList,
            { }
        )
        fragment.binding.historyList.adapter = adapter
    }
}
