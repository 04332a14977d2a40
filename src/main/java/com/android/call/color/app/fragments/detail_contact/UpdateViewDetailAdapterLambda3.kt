/*
 * Opens messaging for a tapped number through sendMessage; the send-message click is logged even
 * when no activity is attached and nothing is sent.
 */
package com.android.call.color.app.fragments.detail_contact

import app.analytics.AnalyticsEvents
import com.android.call.color.commons.extensions.sendMessage

internal class UpdateViewDetailAdapterLambda3(
    private val fragment: DetailContactFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.pushActionEvent("click", AnalyticsEvents.SEND_MESSAGE_CLICK)
        fragment.activity?.let { safeActivity ->
            safeActivity.sendMessage(it)
        }
    }
}
