/*
 * Passes the popup's details choice to the adapter's showCallDetails.
 */
package com.android.call.color.app.adapters

class PopupShowDetailsAction(
    private val adapter: RecentItemModelAdapter,
) : () -> Unit {

    override fun invoke() {
        adapter.showCallDetails()
    }
}
