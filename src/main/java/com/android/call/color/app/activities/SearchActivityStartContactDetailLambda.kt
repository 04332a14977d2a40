/*
 * When invoked, passes the stored SearchActivity, contact detail and contacts list to
 * ContactDetailLauncher.openContactDetail; the list is held by reference, so later changes to it
 * are seen.
 */
package com.android.call.color.app.activities

import com.android.call.color.commons.models.contacts.ContactDetail

import app.ui.ContactDetailLauncher

import listeners.BannerClickListener

internal class SearchActivityStartContactDetailLambda(
    private val activity: SearchActivity,
    private val contactDetail: ContactDetail,
    private val contacts: ArrayList<Int>,
) : BannerClickListener {
    override fun invoke() {
        ContactDetailLauncher.openContactDetail(this.activity, this.contactDetail, this.contacts)
    }
}
