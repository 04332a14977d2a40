/*
 * Click handler for a recent-search row. It ignores the clicked view and passes its stored contact
 * to the adapter's itemClickCallback.
 */
package com.android.call.color.app.adapters

import android.view.View
import com.android.call.color.commons.models.contacts.RecentContact
import kotlin.jvm.internal.Lambda

internal class RecentSearchItemClick(
    private val adapter: RecentSearchAdapter,
    private val contact: RecentContact
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        adapter.itemClickCallback.invoke(contact)
    }
}
