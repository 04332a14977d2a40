/*
 * Passes the popup's edit choice to the adapter's editContact.
 */
package com.android.call.color.app.adapters

class PopupEditContactAction(
    private val adapter: RecentItemModelAdapter,
) : () -> Unit {

    override fun invoke() {
        adapter.editContact()
    }
}
