/*
 * Hands a tapped view's click to the given DetailContactFragment, which messages the captured
 * contact detail; the view itself is ignored.
 */
package com.android.call.color.app.fragments.detail_contact

import android.view.View
import com.android.call.color.commons.models.contacts.ContactDetail

internal class AddActionClick(
            private val fragment: DetailContactFragment,
            private val detail: ContactDetail,
        ) : ( View) -> Unit {
            override fun invoke(view: View) {
                fragment.messageContact(detail)
            }
        }
