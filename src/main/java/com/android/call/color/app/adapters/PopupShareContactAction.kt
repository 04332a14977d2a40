/*
 * Passes the popup's share choice to the adapter's shareContact.
 */
package com.android.call.color.app.adapters

class PopupShareContactAction(
    private val adapter: RecentItemModelAdapter,
) : () -> Unit {

    override fun invoke() {
        adapter.shareContact()
    }
}
