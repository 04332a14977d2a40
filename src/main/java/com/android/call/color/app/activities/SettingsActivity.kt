/*
 * Shows the settings layout and manages its one banner slot on every resume. Buyers get no banner.
 * Otherwise a remote flag chooses between a collapsible banner and an inline one, and the inline
 * banner can be turned off by a second flag. Both loads pass the screen name, and each hands
 * SettingsAdListener its own code: 0 for collapsible, 1 for inline.
 */
package com.android.call.color.app.activities

import android.content.Context
import android.os.Bundle
import app.analytics.AdsSetup
import app.analytics.ScreenNames
import app.billing.AppBillingClient
import com.android.call.color.commons.activities.BaseActivity
import app.ui.binding.ActivitySettingsBinding
import app.ui.SettingsAdListener
import app.util2.ActivityUtils
import app.ads.view.setGone
import app.ads.view.setVisible

class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so its setup is in place when the base activity initialises.
        ActivityUtils.setupBeforeCreate(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Inflated on first access, which happens in onCreate; NONE skips locking, so access must stay
     * on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySettingsBinding.inflate(this.layoutInflater)
    }
    /**
     * A plain field visible from Java; when true, the inline branch in onResume skips loading
     * another banner.
     */
    @JvmField
    var adLoaded = false
    override fun onResume() {
        super.onResume()
        // Checked on each resume, so a purchase made while away hides the banner on return.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            binding.adsBanner.setGone()
        } else {
            if (AdsSetup.getRemoteBoolean("enable_banner_collapse_setting")) {
                if (!AdsSetup.getRemoteBoolean("enable_banner_collapse_setting")) {
                    binding.adsBanner.setGone()
                } else {
                    binding.adsBanner.setVisible()
                    binding.adsBanner.loadCollapsibleBanner(this, screen, SettingsAdListener(this, 0))
                }
            } else {
                if (!adLoaded) {
                    if (!AdsSetup.getRemoteBoolean("enable_banner_setting")) {
                        binding.adsBanner.setGone()
                    } else {
                        binding.adsBanner.setVisible()
                        binding.adsBanner.loadInlineBanner(
                            this,
                            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                            screen,
                            SettingsAdListener(this, 1)
                        )
                    }
                }
            }
        }
    }

    override val context: Context
        get() = this

    override val screen: String
        get() = ScreenNames.SETTINGS

}
