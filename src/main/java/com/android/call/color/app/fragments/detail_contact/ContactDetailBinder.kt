/*
 * Binds a loaded ContactDetail to the detail fragment, and ignores null. It first stores the
 * detail on the fragment and refreshes the menu. It then fills the avatar, name and number, and
 * attaches a debounced click action to each button.
 */
package com.android.call.color.app.fragments.detail_contact

import com.android.call.color.commons.helpers.ContactImageHelper
import com.android.call.color.commons.models.contacts.ContactDetail
import com.callerscreen.colorphone.themes.callflash.R

import app.ads.view.setDebouncedClickListener

class ContactDetailBinder(private val fragment: DetailContactFragment) : suspend (ContactDetail?) -> Unit {

    override suspend fun invoke(contactDetail: ContactDetail?) {
        contactDetail?.let {
            fragment.contactDetail = it
            // updateMenu runs only after fragment.contactDetail has been assigned on the line
            // above.
            fragment.updateMenu()

            // The avatar falls back to the phone number when the name is empty. For example, name
            // "" and number "555" give the avatar the label "555", while the name view shows the
            // unknown string.
            var displayName = it.name.ifEmpty { it.phoneNumber }

            // Image loading is skipped when the fragment has no context. The text fields and
            // listeners are still bound.
            fragment.context?.let { context ->
                val contactImageHelper = ContactImageHelper(context)
                contactImageHelper.loadImage(it.photoUri, fragment.binding.avatar, displayName, null)
            }

            fragment.binding.contactName.text = it.name.ifEmpty { fragment.getString(R.string.unknown) }
            fragment.binding.phoneNumber.text = it.phoneNumber

            fragment.binding.itemMessage.setDebouncedClickListener(MessageClickAction(fragment, it))
            fragment.binding.itemCall.setDebouncedClickListener(CallClickAction(fragment, it))
            // Block is the only action built from the fragment alone, without the detail.
            fragment.binding.itemBlock.setDebouncedClickListener(BlockClickAction(fragment))
            fragment.binding.shareContact.setDebouncedClickListener(ShareClickAction(fragment, it))
            fragment.binding.deleteContact.setDebouncedClickListener(DeleteClickAction(fragment, it))
        }
    }
}
