/*
 * Builds the settings screen: it hides or loads a native ad depending on whether the user has an
 * active purchase, prepares an interstitial when the view is created, and wires each row to
 * navigation, sharing, store rating, mail feedback or the purchase flow. Moves to inner screens go
 * through actionWithAds, which picks one of two view-model interstitial paths from the remote flag
 * "enable_inter_auto_show" and passes the navigation in as the callback. Native ad visibility
 * follows two view-model flows collected with the view lifecycle, while onResume and
 * onActivityResult hide the ad views again once a purchase is seen.
 */
package com.android.call.color.app.fragments.setting

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.android.call.color.commons.view_models.State
import com.callerscreen.colorphone.themes.callflash.BuildConfig
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.coroutines.launch
import app.ads.view.bindNativeAd
import app.ads.view.setGone
import app.ads.view.setVisible
import app.billing.AppBillingClient
import app.ui.rating.SettingFragmentBase
import app.analytics.AdsSetup
import app.analytics.ScreenNames
import app.ui.binding.SettingBinding

class SettingFragment : SettingFragmentBase<SettingBinding>() {

    val viewModel: SettingViewModel by viewModels()

    companion object {
        const val defaultValue = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting
    }

    override val titleResId: Int get() {
        return R.string.settings
    }

    override fun getScreen(): String = ScreenNames.SETTING

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): SettingBinding {
        return SettingBinding.inflate(layoutInflater, container, false)
    }

    /**
     * When a result arrives for request code 113 with RESULT_OK, both the native ad container and
     * the pro banner are hidden; any other code or result leaves them unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            binding.nativeContainer.root.setGone()
            binding.bannerPro.root.setGone()
        }
    }

    /**
     * Re-checks the purchase on every resume so ads disappear after a purchase completed while
     * this view existed; this path only hides views and never shows them again.
     */
    override fun onResume() {
        super.onResume()
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            binding.bannerPro.root.setGone()
            binding.nativeContainer.root.setGone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Purchase state is read once here; with a purchase, no native ad is requested and no flow
        // is collected, so the container stays gone for this view.
        val hasActivePurchase = AppBillingClient.getInstance().hasActivePurchase()

        if (hasActivePurchase) {
            binding.nativeContainer.root.setGone()
        } else {
            viewModel.loadNative(getScreen())
            // Collection is tied to viewLifecycleOwner, so it follows the view's lifecycle rather
            // than the fragment's.
            viewModel.nativeVisible.collectWhenActive(viewLifecycleOwner) { visible ->
                binding.nativeContainer.root.isVisible = visible
            }

            // LOAD_SUCCESS swaps the shimmer placeholder for the bound ad, LOADING shows the
            // shimmer and hides the ad view, and every other state hides the whole container.
            viewModel.nativeState.collectWhenActive(viewLifecycleOwner) { uiState ->
                when (uiState.state) {
                    State.LOAD_SUCCESS -> {
                        binding.nativeContainer.nativeView.setVisible()
                        binding.nativeContainer.shimmerContainer.setGone()
                        bindNativeAd(uiState.nativeAd, binding.nativeContainer.nativeView)
                    }
                    State.LOADING -> {
                        binding.nativeContainer.nativeView.setGone()
                        binding.nativeContainer.shimmerContainer.setVisible()
                    }
                    else -> {
                        binding.nativeContainer.root.isVisible = false
                    }
                }
            }
        }

        // The same remote flag that actionWithAds reads decides between the explore ad path and
        // preloading an interstitial under the "enable_inter_setting" key; nothing runs if the
        // fragment has no activity.
        activity?.let { activity ->
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                viewModel.showThemeExploreAd(activity, getScreen())
            } else {
                viewModel.loadInterstitial(activity, getScreen(), "enable_inter_setting")
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding.settingCall.setDebouncedClickListener {
            actionWithAds { findNavController().navigate(R.id.settingCallFragment) }
        }
        binding.termsOfUse.setDebouncedClickListener {
            actionWithAds { findNavController().navigate(R.id.termsOfUseFragment) }
        }
        binding.privacyPolicies.setDebouncedClickListener {
            actionWithAds { findNavController().navigate(R.id.privacyPoliciesFragment) }
        }
        binding.feedBack.setDebouncedClickListener {
            feedback(BuildConfig.APPLICATION_ID)
        }
        binding.share.setDebouncedClickListener {
            // If context is null, string concatenation turns the missing string into the text
            // "null" instead of throwing.
            val text = context?.getString(R.string.hey_check_out_this_great_app) + ". https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID
            val i = Intent(Intent.ACTION_SEND)
            i.putExtra(Intent.EXTRA_TEXT, text)
            i.type = "text/plain"
            startActivity(i)
        }
        binding.rateUs.setDebouncedClickListener {
            try {
                // Opens the store page through the market scheme; when no app handles it, the
                // exception is swallowed and the tap does nothing.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)))
            } catch (e: ActivityNotFoundException) {
                // no app can handle the store intent
            }
        }
        binding.languageSetting.setDebouncedClickListener {
            actionWithAds { findNavController().navigate(R.id.languageFragment) }
        }
        binding.appearance.setDebouncedClickListener {
            actionWithAds { findNavController().navigate(R.id.appearanceFragment) }
        }
        // The pro banner uses a plain click listener and starts the purchase flow only while the
        // fragment is attached to an activity.
        binding.bannerPro.root.setOnClickListener {
            val activity = activity
            if (activity != null) {
                AppBillingClient.getInstance().launchPurchaseFlow(activity)
            }
        }

        // The string template turns a null context into the text "null", so appName is never null.
        val appName = "${context?.getString(R.string.app_name)}"
        val txtShare = "${context?.getString(R.string.share)} $appName"
        binding.share.setNameSetting(txtShare)

        // The version shown is the literal "1.0.9" passed into the placeholder string.
        val version = context?.getString(R.string.version_placeholder, "1.0.9")

        val appVersion = "$appName - $version  "
        binding.appVersion.text = appVersion
    }

    /**
     * Builds a mailto URI whose subject and body are percent-encoded by Uri.encode, so spaces and
     * colons survive as query values. It runs in lifecycleScope, and both a missing mail app and
     * any other exception are ignored.
     */
    private fun feedback(subject: String) {
        lifecycleScope.launch {
            try {
                val uriText = "mailto:" + "support@app.example" +
                    "?subject=" + Uri.encode("Feed back for $subject") +
                    "&body=" + Uri.encode("Please write your opinion in here: ")

                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse(uriText)
                }

                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // no app can handle the mail intent
                }
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    /**
     * Runs the action through an interstitial: with "enable_inter_auto_show" on it uses
     * showInterstitialThen, otherwise showReloadInterstitial with the "enable_inter_setting" key.
     * The action is the completion callback, so when it runs is up to the view model. Without an
     * activity it runs at once with no ad.
     */
    fun actionWithAds(function: () -> Unit) {
        val currentActivity = activity
        if (currentActivity != null) {
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                viewModel.showInterstitialThen(currentActivity, getScreen()) {
                    function.invoke()
                }
            } else {
                viewModel.showReloadInterstitial(
                    currentActivity,
                    getScreen(),
                    "enable_inter_setting",
                ) {
                    function.invoke()
                }
            }
        } else {
            function.invoke()
        }
    }
}
