/*
 * Copies a tapped phone number to the clipboard, logging a copy click first; with no attached
 * activity it neither logs nor copies.
 */
package com.android.call.color.app.fragments.detail_contact

import app.analytics.AnalyticsEvents
import com.android.call.color.commons.extensions.copyToClipboard

internal class UpdateViewDetailAdapterLambda2(
    private val fragment: DetailContactFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.activity?.let { safeActivity ->
            fragment.pushActionEvent("click", AnalyticsEvents.COPY_NUMBER_CLICK)
            safeActivity.copyToClipboard(it)
        }
    }
}
