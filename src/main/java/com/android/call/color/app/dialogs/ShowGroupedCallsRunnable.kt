/*
 * A Runnable that builds a GroupedCallsAdapter from the dialog's activity, its grouped-calls list
 * and the given recents, then sets it on that list. Because it touches views, it has to run on the
 * main thread.
 */
package com.android.call.color.app.dialogs

import com.android.call.color.app.adapters.GroupedCallsAdapter
import com.android.call.color.commons.models.RecentCall

class ShowGroupedCallsRunnable(
    private val dialog: ShowGroupedCallsDialog,
    private val recents: ArrayList<RecentCall>
) : Runnable {
    override fun run() {
        val activity = dialog.activity
        val selectGroupedCallsList = dialog.binding.selectGroupedCallsList
        // Every run passes the same ShowGroupedCallsDialog111 object as the adapter callback.
        val callback = ShowGroupedCallsDialog111
        val adapter = GroupedCallsAdapter(activity, recents, selectGroupedCallsList, callback)
        dialog.binding.selectGroupedCallsList.adapter = adapter
    }
}
