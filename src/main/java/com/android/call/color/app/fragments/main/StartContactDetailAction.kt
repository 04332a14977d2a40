/*
 * A zero-argument lambda, also usable as a BannerClickListener, that passes its three constructor
 * values to ContactDetailLauncher when invoked.
 */
package com.android.call.color.app.fragments.main

import androidx.fragment.app.FragmentActivity as e0_2
import app.ui.ContactDetailLauncher
import callbacks.BannerClickListener
import com.android.call.color.commons.models.contacts.ContactDetail
import kotlin.jvm.internal.Lambda

// Opens the detail screen for the given contact when invoked.
internal class StartContactDetailAction(
    val activity: e0_2,
    val contactDetail: ContactDetail,
    val contactList: ArrayList<*>
) : Lambda<Any?>(0), BannerClickListener {
    override fun invoke(): Any? {
        // The unchecked cast only changes the static type, so the list's element types are not
        // verified here.
        ContactDetailLauncher.openContactDetail(this.activity, this.contactDetail, @Suppress("UNCHECKED_CAST") (this.contactList as ArrayList<Int>))
        // Unit is returned because invoke must return Any?.
        return Unit
    }
}
