/*
 * Shows a confirmation dialog and passes its result to ConfirmRemoveResultAction, which deletes
 * the selected recents.
 */
package com.android.call.color.app.adapters

class AskConfirmRemoveAction(
    private val adapter: RecentItemModelAdapter,
) : () -> Unit {

    override fun invoke() {
        adapter.activity.showConfirmation(
            11,
            ConfirmRemoveResultAction(
                adapter = adapter
            )
        )
    }
}
