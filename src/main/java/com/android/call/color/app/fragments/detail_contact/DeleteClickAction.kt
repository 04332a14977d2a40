/*
 * Click handler that passes the held contact to the detail screen's confirmDelete. The tapped view
 * is not read.
 */
package com.android.call.color.app.fragments.detail_contact

import android.view.View
import com.android.call.color.commons.models.contacts.ContactDetail

internal class DeleteClickAction(
    private val fragment: DetailContactFragment,
    private val detail: ContactDetail,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.confirmDelete(detail)
    }
}
