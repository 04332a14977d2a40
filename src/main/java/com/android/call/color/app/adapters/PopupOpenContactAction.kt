/*
 * Opens the Contact fixed at construction through the adapter, not one looked up when the item is
 * clicked.
 */
package com.android.call.color.app.adapters

import com.android.call.color.commons.models.contacts.Contact

class PopupOpenContactAction(
    private val adapter: RecentItemModelAdapter,
    private val contact: Contact
) : () -> Unit {

    override fun invoke() {
        adapter.openContact(contact)
    }
}
