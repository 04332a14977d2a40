/*
 * Runs after the removal confirmation. If rows are still selected, it collects every call id
 * behind them. It then asks RecentsHelper to delete those calls, passing a RemoveRecentsAction as
 * the callback.
 */
package com.android.call.color.app.adapters

import app.selection.allSelectedIds
import com.android.call.color.app.helpers.RecentsHelper

class ConfirmRemoveResultAction(
    private val adapter: RecentItemModelAdapter,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        if (adapter.selectedPositions.isNotEmpty()) {
            val selectedItems = adapter.selectedRecents
            val recents = adapter.allSelectedIds

            // Each grouped row adds its own id and then its rawIds, so id 7 with rawIds [5, 6]
            // adds 7, 5, 6.
            val ids = mutableListOf<Int>()
            selectedItems.forEach {
                ids.add(it.entry.id)
                it.entry.rawIds.forEach { id ->
                    ids.add(id)
                }
            }

            RecentsHelper(adapter.activity).removeRecentCalls(
                ids,
                RemoveRecentsAction(
                    adapter = adapter,
                    allRecents = recents,
                    selectedItems = selectedItems
                )
            )
        }
    }
}
