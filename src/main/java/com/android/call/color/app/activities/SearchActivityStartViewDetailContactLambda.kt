/*
 * When invoked, calls ContactDetailLauncher.openContactDetail with the stored SearchActivity and
 * contact detail, passing null as the third argument instead of a list.
 */
package com.android.call.color.app.activities

import com.android.call.color.commons.models.contacts.ContactDetail

import app.ui.ContactDetailLauncher

import listeners.BannerClickListener

internal class SearchActivityStartViewDetailContactLambda(
    private val activity: SearchActivity,
    private val contactDetail: ContactDetail,
) : BannerClickListener {
    override fun invoke() {
        ContactDetailLauncher.openContactDetail(this.activity, this.contactDetail, null)
    }
}
