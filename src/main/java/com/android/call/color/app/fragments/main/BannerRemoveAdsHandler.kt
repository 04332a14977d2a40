/*
 * Logs a banner_remove_ads click, then uses startIntentSafely with the value 113 to start
 * PaymentActivity from the fragment's activity.
 */
package com.android.call.color.app.fragments.main

import android.content.Intent
import com.android.call.color.app.activities.PaymentActivity
import com.android.call.color.app.extensions.startIntentSafely

class BannerRemoveAdsHandler(private val fragment: ThemeFragment) : () -> Unit {
    override fun invoke() {
        fragment.pushActionEvent("click", "banner_remove_ads")
        val intent = Intent(fragment.activity, PaymentActivity::class.java)
        // Nothing is started when the fragment has no activity.
        fragment.activity?.let { startIntentSafely(it, intent, 113) }
    }
}
