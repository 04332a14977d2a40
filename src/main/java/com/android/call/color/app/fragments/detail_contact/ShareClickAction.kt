package com.android.call.color.app.fragments.detail_contact

import android.view.View
import com.android.call.color.commons.extensions.shareContact
import com.android.call.color.commons.models.contacts.ContactDetail

/** Sends the contact's name and number to the phone's share sheet. */
internal class ShareClickAction(
    private val fragment: DetailContactFragment,
    private val detail: ContactDetail,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.shareContact(detail.name, detail.phoneNumber)
    }
}
