/*
 * Logs a block-numbers analytics event. If any rows are selected, it removes the selected recents
 * from the adapter's item list. It then posts a BlockNumbersAction to the main thread, which
 * blocks those numbers and refreshes the list.
 */
package com.android.call.color.app.adapters

import app.analytics.AnalyticsEvents
import app.prefs.DeviceUtils
import app.selection.allSelectedIds
import app.util2.ActivityUtils

class AskConfirmBlockAction(
    private val adapter: RecentItemModelAdapter,
) : () -> Unit {

    override fun invoke() {
        ActivityUtils.logAnalyticsEvent(
            adapter.activity, adapter.analyticsSource, AnalyticsEvents.BLOCK_NUMBERS_EVENT
        )

        if (adapter.selectedPositions.isNotEmpty()) {
            val selectedItems = adapter.selectedRecents
            val recents = adapter.allSelectedIds
            // The selected rows leave the list before any number is blocked.
            adapter.items.removeAll(selectedItems)

            DeviceUtils.runOnMainThread(
                BlockNumbersAction(
                    adapter = adapter,
                    allRecents = recents,
                    selectedItems = selectedItems
                )
            )
        }
    }

}
