/*
 * Blocks the number of each selected recent through the activity. It then posts an
 * AdapterRefreshRunnable to the UI thread with the old selection ids and flag 0, where
 * RemoveRecentsAction passes 1.
 */
package com.android.call.color.app.adapters

import app.audio.RecentListItem
import app.itemview.AdapterRefreshRunnable
import com.android.call.color.commons.extensions.blockNumber

class BlockNumbersAction(
    private val adapter: RecentItemModelAdapter,
    private val allRecents: List<Int>,
    private val selectedItems: List<RecentListItem>,
) : () -> Unit {

    override fun invoke() {
        val numbers = selectedItems.map { it.entry.number }
        // Items that share a number each trigger their own block call.
        for (number in numbers) {
            adapter.activity.blockNumber(number)
        }

        adapter.activity.runOnUiThread(
            AdapterRefreshRunnable(
                adapter,
                allRecents,
                0
            )
        )
    }

}
