/*
 * Serves as the removeRecentCalls callback. It drops the removed rows from the adapter's list,
 * then posts an AdapterRefreshRunnable to the UI thread with the old selection ids and flag 1.
 */
package com.android.call.color.app.adapters

import app.audio.RecentListItem
import app.itemview.AdapterRefreshRunnable

class RemoveRecentsAction(
    private val adapter: RecentItemModelAdapter,
    private val allRecents: List<Int>,
    private val selectedItems: List<RecentListItem>,
) : () -> Unit {

    override fun invoke() {
        adapter.items.removeAll(selectedItems)

        adapter.activity.runOnUiThread(
            AdapterRefreshRunnable(
                adapter,
                allRecents,
                1
            )
        )
    }

}
