/*
 * Handles taps in the settings screen, with the action chosen by the constructor value. Action 0
 * logs a remove-ads banner click and opens PaymentActivity with request code 113. Any other value
 * runs actionWithAds with a SetupActionBackCallback.
 */
package com.android.call.color.app.fragments.setting

import android.content.Intent
import android.view.View
import com.android.call.color.app.activities.PaymentActivity
import com.android.call.color.app.extensions.startIntentSafely

class SettingClickListener(private val fragment: SettingFragment, private val action: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0 ->{
                fragment.pushActionEvent("click", "banner_remove_ads")
                val intent = Intent(fragment.activity, PaymentActivity::class.java)
                // If the fragment is detached, activity is null and nothing starts.
                fragment.activity?.let { startIntentSafely(it, intent, 113) }
            }
            else ->{
                fragment.actionWithAds(SetupActionBackCallback(fragment))
            }
        }
    }
}
