/*
 * Menu click handler for a recent-search row. It treats the adapter's contextOrViewDetail as a
 * one-argument function and calls it with the stored contact.
 */
package com.android.call.color.app.adapters

import android.view.View
import com.android.call.color.commons.models.contacts.RecentContact
import kotlin.jvm.internal.Lambda

internal class RecentSearchMenuClick(
    private val adapter: RecentSearchAdapter,
    private val contact: RecentContact
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        // The cast is unchecked, so a value that is not a function throws ClassCastException here
        // when the click happens.
        @Suppress("UNCHECKED_CAST")
        (adapter.contextOrViewDetail as (Any) -> Unit).invoke(contact)
    }
}
