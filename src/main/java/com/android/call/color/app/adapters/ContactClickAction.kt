/*
 * Handles a tap on a recent-call row. Outside action mode, it logs an open-contact event and
 * passes the entry to the adapter's contactSelectListener, together with every call id the row
 * groups. A matching contact is converted to a ContactDetail. If no contact matches, a placeholder
 * ContactDetail is built from the entry.
 */
package com.android.call.color.app.adapters

import android.view.View
import app.analytics.AnalyticsEvents
import app.audio.RecentListItem
import app.util2.ActivityUtils
import com.android.call.color.commons.models.contacts.ContactDetail

class ContactClickAction(
    private val adapter: RecentItemModelAdapter,
    private val item: RecentListItem
) : (View) -> Unit {

    override fun invoke(p1: View) {
        if (adapter.actionModeCallback.active) {
            return
        }

        val contact = adapter.findContact(item)
        val contactDetail = contact?.convertToContactDetail()

        ActivityUtils.logAnalyticsEvent(
            adapter.activity, adapter.analyticsSource, AnalyticsEvents.OPEN_CONTACT_EVENT
        )

        val entry = item.entry
        val ids = entry.rawIds.toMutableList()
        // The entry's own id goes last, so rawIds [5, 6] with id 7 give [5, 6, 7].
        ids.add(entry.id)

        // If no listener is set, nothing is sent, but the analytics event has already been logged.
        adapter.contactSelectListener?.let {
            if (contactDetail != null) {
                it.onContactSelected(contactDetail, ids)
            } else {
                // The placeholder is flagged isDummyEntry and carries only the entry id, photo URI
                // and number. Its text fields are empty.
                it.onContactSelected(
                    contactDetail = ContactDetail(
                        id = entry.id,
                        nameToDisplay = "",
                        photoUri = entry.photoUri,
                        phoneNumber = entry.number,
                        phoneNumberType = 0,
                        phoneNumberLabel = "",
                        type = null,
                        lookUpKey = "",
                        accountName = "",
                        isDummyEntry = true
                    ),
                    contentIds = ids
                )
            }
        }
    }
}
