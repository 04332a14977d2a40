/*
 * When run, builds a HistoryAdapter over the given call entries and sets it as the adapter of the
 * fragment's history list.
 */
package com.android.call.color.app.fragments.detail_contact

import androidx.fragment.app.FragmentActivity
import com.android.call.color.app.adapters.HistoryAdapter
import com.android.call.color.commons.activities.BaseActivity

class HistoryListRunnable(
    private val activity: FragmentActivity,
    private val fragment: DetailContactFragment,
    private val limitRecents: ArrayList<DetailCallModel?>
) : Runnable {
    override fun run() {
        // The cast throws if the activity is not a BaseActivity, so callers must pass one.
        val baseActivity = activity as BaseActivity
        val defaultIndex = DetailContactFragment.Companion.defaultIndex
        val historyAdapter: HistoryAdapter = HistoryAdapter(
            baseActivity, limitRecents, fragment.binding.historyList
        ) {
        }
        // This touches a view, so run must execute on the main thread.
        fragment.binding.historyList.adapter = historyAdapter
    }
}
