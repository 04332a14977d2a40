package com.android.call.color.app.fragments.detail_contact

import android.content.Intent
import android.view.View
import com.android.call.color.commons.extensions.startActivitySafely
import com.android.call.color.commons.models.contacts.ContactDetail

/** Sends the contact's name and number to the phone's share sheet. */
internal class ShareClickAction(
    private val fragment: DetailContactFragment,
    private val detail: ContactDetail,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.startActivitySafely(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "${detail.name} ${detail.phoneNumber}"), null))
    }
}
