/*
 * Passes the popup's remove choice to the adapter's removeFromHistory.
 */
package com.android.call.color.app.adapters

class PopupRemoveAction(
    private val adapter: RecentItemModelAdapter,
) : () -> Unit {

    override fun invoke() {
        adapter.removeFromHistory()
    }
}
