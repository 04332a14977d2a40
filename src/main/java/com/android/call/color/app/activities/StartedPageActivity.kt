/*
 * Start page that, once its content is done, replaces the whole task with the theme chooser. In
 * onCreate it decides whether to show native ads. Buyers are marked started, which hides the ad
 * layout just as the remote flag disable_start_page_native does. Otherwise two separate handlers
 * fill body and callToAction, tagged with the screen name plus _1 and _4, and visibility is set
 * for the current page.
 */
package com.android.call.color.app.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import mirevel.AdManager
import mirevel.RemoteConfigHelper
import app.billing.AppBillingClient
import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity
import com.lanrivio.base.startpage.startpage.BaseStartPageActivity
import app.util2.AppHelpers

class StartedPageActivity : BaseStartPageActivity() {

    override fun initContent() {
        val intent = Intent(this, StartedChooseThemeActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes this activity and everything under it, so Back from the
        // chooser cannot return here.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val hasActivePurchase = AppBillingClient.getInstance().hasActivePurchase()
        if (hasActivePurchase) {
            this.isStarted = true
        }

        val disablePageNative =
            RemoteConfigHelper.getInstance().getBoolean("disable_start_page_native")
        if (disablePageNative ||
            this.isStarted
        ) {
            binding.adsLayout.setVisibility(View.GONE)
        } else {
            binding.body.setTag(getScreen() + "_1")
            binding.callToAction.setTag("${getScreen()}_4")
            val startPageAds = AdManager.getInstance().getAdHandler("start-page")
            startPageAds.loadAd(binding.body, AppHelpers.buildNativeAdConfig(this))
            val secondStartPageAds = AdManager.getInstance().getAdHandler("start-page-second")
            secondStartPageAds.loadAd(binding.callToAction, AppHelpers.buildNativeAdConfig(this))
            updateAdVisibility(BaseStartPageActivity.currentPage)
        }
    }
}
