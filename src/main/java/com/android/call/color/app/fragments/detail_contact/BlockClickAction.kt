/*
 * Click handler that passes a tap to the contact screen's tryBlockingUnblocking, ignoring the
 * tapped view.
 */
package com.android.call.color.app.fragments.detail_contact

import android.view.View

internal class BlockClickAction(private val fragment: DetailContactFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.tryBlockingUnblocking()
    }
}
