/*
 * Applies a loaded contact to the fragment: null is ignored, otherwise the contact is set, phone
 * numbers pushed unless skipped, then replaced by handleContact's merged result.
 */
package com.android.call.color.app.fragments.detail_contact

import com.android.call.color.commons.extensions.handleContact
import com.android.call.color.commons.models.contacts.Contact

// Stores the loaded contact on the fragment and refreshes its views.
internal class UpdateViewBlockLambda(
    private val fragment: DetailContactFragment,
    private val skipPhoneNumbers: Boolean
) : (Contact?) -> Unit {
    override fun invoke(loadedContact: Contact?) {
        loadedContact?.let { contact ->
            fragment.contact = contact
            if (!skipPhoneNumbers) {
                fragment.setPhoneNumbers(contact.phoneNumbers)
            }
            fragment.activity?.let { safeActivity ->
                safeActivity.handleContact(contact) { mergeContact ->
                    if (fragment.isAdded.not()) return@handleContact
                    // Reached only while the fragment is still added, so a late callback never
                    // touches a detached fragment.
                    fragment.contact = mergeContact
                }
            }
        }
    }
}
