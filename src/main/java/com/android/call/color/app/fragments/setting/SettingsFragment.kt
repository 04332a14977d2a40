/*
 * Shows the settings hub, a purchase-gated native ad, and settings rows that mostly navigate after
 * an interstitial. For non-premium users, onViewCreated asks the view model to load the native ad.
 * It then collects two flows: nativeVisible toggles the whole ad container, and nativeState
 * switches it between the shimmer placeholder, the bound ad and hidden. The same method preloads
 * an interstitial along one of two paths chosen by the remote flag enable_inter_auto_show, and
 * actionWithAds reads that flag again when a row is tapped. onResume and onActivityResult can hide
 * the container later, but neither shows it again.
 */
package com.android.call.color.app.fragments.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.ads.view.setGone
import app.ads.view.setVisible
import app.ads.view.bindNativeAd
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import app.ui.rating.BaseFragment
import app.billing.AppBillingClient
import app.ui.binding.FragmentSettingBinding
import nav.navigateSafe
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.callerscreen.colorphone.themes.callflash.R
import com.android.call.color.commons.view_models.State
import com.google.android.gms.ads.nativead.NativeAd

class SettingsFragment : BaseFragment<FragmentSettingBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so the ad state lives in the fragment's
     * ViewModelStore rather than the activity's.
     */
    private val viewModel: SettingViewModel by viewModels()

    companion object {
        /**
         * Chạy [action] sau interstitial.
         * Không có Activity thì chạy action luôn.
         */
        private fun SettingsFragment.actionWithAds(action: () -> Unit) {
            val act = activity ?: return action()
            // Reads the same flag as onViewCreated, so the else branch shows with the
            // enable_inter_setting key that loadInterstitial was given there. In both branches the
            // action is passed as the callback to run after the ad.
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                viewModel.showInterstitialThen(act, screen) { action() }
            } else {
                viewModel.showReloadInterstitial(act, screen, "enable_inter_setting") { action() }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingBinding =
        FragmentSettingBinding.inflate(inflater, container, false)

    override fun getLayoutId(): Int = R.layout.fragment_setting

    override val titleResId: Int get() = R.string.settings

    override fun getScreen(): String = ScreenNames.HOME


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this request code paired with RESULT_OK hides the ad; a cancelled result or any
        // other code leaves the container as it is.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            binding.nativeContainer.root.setGone()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the purchase on every return to the screen, so a purchase made elsewhere hides
        // the ad; a non-premium user keeps whatever state the flows last set.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            binding.nativeContainer.root.setGone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Checked once per view creation; premium users skip the load and both collectors, so the
        // container stays gone.
        val isPremium = AppBillingClient.getInstance().hasActivePurchase()
        if (isPremium) {
            binding.nativeContainer.root.setGone()
        } else {
            viewModel.loadNative(screen)
            // Both collectors are bound to viewLifecycleOwner. LOAD_SUCCESS and LOADING below only
            // toggle the container's children, so the loaded ad is visible only while the last
            // nativeVisible emission was true and no other state has hidden the root since.
            viewModel.nativeVisible.collectWhenActive(viewLifecycleOwner) { visible ->
                binding.nativeContainer.root.visibility = if (visible) View.VISIBLE else View.GONE
            }
            viewModel.nativeState.collectWhenActive(viewLifecycleOwner) { ui ->
                when (ui.state) {
                    State.LOAD_SUCCESS -> {
                        binding.nativeContainer.nativeView.setVisible()
                        binding.nativeContainer.shimmerContainer.setGone()
                        // In the LOAD_SUCCESS state, ui.data must hold a NativeAd for this cast.
                        bindNativeAd(ui.data as NativeAd, binding.nativeContainer.nativeView)
                    }
                    State.LOADING -> {
                        binding.nativeContainer.nativeView.setGone()
                        binding.nativeContainer.shimmerContainer.setVisible()
                    }
                    else ->
                        binding.nativeContainer.root.visibility = View.GONE
                }
            }
        }

        // With no attached activity, no interstitial is preloaded and no ad is shown.
        activity?.let {
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                viewModel.showThemeExploreAd(it, screen)
            } else {
                viewModel.loadInterstitial(it, screen, "enable_inter_setting")
            }
        }

        binding.apply {
            settingCall.setDebouncedClickListener {
                pushActionEvent("click", AnalyticsEvents.SETTING_CALL)
                actionWithAds {
                    // This row uses navigateSafe with an action id, while the other rows navigate
                    // straight to destination ids.
                    findNavController().navigateSafe(ActionOnlyNavDirections(R.id.action_homeFragment_to_settingCall))
                }
            }
            termsOfUse.setDebouncedClickListener {
                termsOfUseClick()
            }
            privacyPolicies.setDebouncedClickListener {
                privacyPoliciesClick()
            }
            feedBack.setDebouncedClickListener {
                feedBackClick()
            }
            share.setDebouncedClickListener {
                shareClick()
            }
            rateUs.setDebouncedClickListener {
                rateUsClick()
            }
            languageSetting.setDebouncedClickListener {
                languageSettingClick()
            }
            appearance.setDebouncedClickListener {
                appearanceClick()
            }
            // Nothing else opens the permissions screen: the hub lists it with the other settings.
            permissions.setDebouncedClickListener {
                actionWithAds { findNavController().navigate(R.id.permissionFragment) }
            }
        }

        val translatedNameApp = context?.getString(R.string.app_name).toString()


        // The row title joins the share string and the app name with a space.
        binding.share.setNameSetting(context?.getString(R.string.share) + " " + translatedNameApp)
        val version = "1.0.9"
        // Joins the app name and the version text, formatted from the version_placeholder
        // resource, with " - " and ends with two spaces.
        val info = "$translatedNameApp - ${context?.getString(R.string.version_placeholder, version)}  "


        binding.appVersion.text = info
    }

    /**
     * Terms, privacy, language and appearance all go through actionWithAds; feedback, share and
     * rating open without an interstitial.
     */
    private fun termsOfUseClick() = actionWithAds { findNavController().navigate(R.id.termsOfUseFragment) }

    private fun privacyPoliciesClick() = actionWithAds { findNavController().navigate(R.id.privacyPoliciesFragment) }

    private fun feedBackClick() {
        // sendFeedback is a suspend function, so it runs in lifecycleScope and is cancelled when
        // the fragment's lifecycle is destroyed.
        lifecycleScope.launch { sendFeedback(getString(R.string.app_name)) }
    }

    private fun shareClick() {
        // Ends the greeting with ". " followed by the store listing address for this app's own
        // package name.
        val text = getString(R.string.hey_check_out_this_great_app) +
            ". https://play.google.com/store/apps/details?id=" + requireContext().packageName
        // Starts ACTION_SEND with plain text directly, without wrapping it in a chooser.
        startActivity(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain"))
    }

    /**
     * Opens the rating dialog in the child fragment manager under an empty tag.
     */
    private fun rateUsClick() = DialogRateFragment().show(childFragmentManager, "")

    private fun languageSettingClick() = actionWithAds { findNavController().navigate(R.id.languageFragment) }

    private fun appearanceClick() = actionWithAds { findNavController().navigate(R.id.appearanceFragment) }
}
