package com.android.call.color.commons.models.contacts

/** A contact the user opened from a search, kept in the recent_contacts table with the search time. */
data class RecentContact(val id: Int, val contact: Contact, val startTS: Long)
