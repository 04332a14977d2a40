/*
 * Shows a horizontal list of suggested themes with a native ad and an offline panel, and puts an
 * interstitial ad before back presses and theme picks. onCreate uses a remote flag to choose
 * between the auto and regular interstitial loaders. It wires the click listeners and collects the
 * view model's theme and network flows. Network changes reload the native ad and swap the list for
 * the network settings panel. loadNativeAds keeps one collector job per ad flow.
 */
package com.android.call.color.app.fragments.suggest_theme

import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.suggest.theme.BaseInjectActivity
import app.suggest.theme.ThemeStateCollector
import app.billing.AppBillingClient
import app.ui.ThemeFlowCollector
import app.ui.ThemeDetailLauncher
import com.android.call.color.commons.extensions.viewBinding
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.callerscreen.colorphone.themes.callflash.R
import databinding.SuggestThemesActivityBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ads.view.setGone
import app.ads.view.setInvisible
import app.ads.view.setVisible

class SuggestThemesActivity : BaseInjectActivity() {
    val viewModel: SuggestThemeViewModel by viewModels()

    /**
     * Handles to the native-ad collectors, kept so that loadNativeAds can cancel them before
     * launching new ones.
     */
    private var adContainerJob: Job? = null
    private var nativeAdStateJob: Job? = null

    override val context: Context
        get() = this@SuggestThemesActivity

    val binding: SuggestThemesActivityBinding by viewBinding(SuggestThemesActivityBinding::inflate)
    override val screen: String
        get() = ScreenNames.SUGGEST_THEMES

    /**
     * Runs onNextAction from the view model's interstitial callback, using the same remote flag as
     * onCreate to pick the auto or regular show call.
     */
    fun actionWithAds(onNextAction: () -> Unit) {
        if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
            viewModel.showInterAutoThenNext(
                this@SuggestThemesActivity, screen,
                "enable_inter_suggest_page"
            ) {
                // Posting to the main looper runs the next step on the UI thread after the ad
                // callback has returned.
                Handler(Looper.getMainLooper()).post { onNextAction() }
            }
        } else {
            viewModel.showInterThenNext(
                this@SuggestThemesActivity, screen,
                "enable_inter_suggest_page"
            ) {
                Handler(Looper.getMainLooper()).post { onNextAction() }
            }
        }
    }

    override fun onBackPressed() {
        pushActionEvent("click", AnalyticsEvents.BACK_PRESSED)
        // The default back handling runs only inside the ad callback, so the screen stays open
        // until the interstitial flow calls back.
        actionWithAds {
            super.onBackPressed()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // This flag must match the one read in actionWithAds, which chooses the show call that
        // pairs with this load.
        if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
            viewModel.startAutoLoadInterAutoAd(
                this@SuggestThemesActivity, screen,
                "enable_inter_suggest_page"
            )
        } else {
            viewModel.startLoadInter(
                this@SuggestThemesActivity, this@SuggestThemesActivity.screen,
                "enable_inter_apply_theme"
            )
        }

        loadNativeAds()

        binding.toolbar.setOnMenuItemClickListener(HomeMenuClickListener(this))
        binding.tvDone.setOnClickListener(ThemeActionClickListener(this, 3))

        binding.title.tertiaryView.text = getString(R.string.you_might_like)

        binding.title.primaryView.setOnClickListener(ThemeActionClickListener(this, 2))

        // A pick logs two events, the second with the theme id appended to the prefix. It then
        // opens that theme's detail screen and closes this one, all after the interstitial.
        val suggestListAdapter = SuggestThemeAdapter { theme ->
            actionWithAds {
                pushActionEvent("click", AnalyticsEvents.SUGGEST_THEME_CLICK)
                pushActionEvent("click", "${AnalyticsEvents.SUGGEST_THEME_ID_PREFIX}${theme.theme.themeId}")
                ThemeDetailLauncher.openThemeDetail(this, theme)
                finish()
            }
        }
        binding.suggestList.adapter = suggestListAdapter

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.suggestList.layoutManager = layoutManager
        // Lives as long as the activity's lifecycle scope and hands the themes flow to a
        // ThemeFlowCollector wrapping the adapter.
        lifecycleScope.launch {
            viewModel.themes.collect(ThemeFlowCollector(suggestListAdapter, 1))
        }

        viewModel.networkConnected.collectWhenActive(this) { isNetwork ->
            // Bật tắt quảng cáo theo network
            if (isNetwork) {
                // Each reconnect calls loadNativeAds again, which relaunches both ad collectors.
                loadNativeAds()
                binding.suggestList.setVisible()
                binding.networkSettings.root.setGone()
            } else {
                // Hiding the native container here is undone only by the ad collectors that
                // loadNativeAds starts on reconnect.
                binding.suggestList.setGone()
                binding.nativeContainer.root.setGone()
                binding.networkSettings.root.setVisible()
            }
        }
        binding.networkSettings.secondaryView.setOnClickListener(
            ThemeActionClickListener(this, 1)
        )
        binding.toolbar.setNavigationOnClickListener(ThemeActionClickListener(this, 0))
    }

    /**
     * Called from onCreate and again on every reconnect, so it must be safe to run repeatedly.
     */
    fun loadNativeAds() {
        // An active purchase skips the ad request and both collectors and only hides the
        // container.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            binding.nativeContainer.root.setInvisible()
            return
        }
        viewModel.loadNative("enable_native_suggest_theme")

        // Cancelling the previous job first keeps a single collector per flow when this runs
        // again.
        adContainerJob?.cancel()
        adContainerJob = lifecycleScope.launch {
            viewModel.showAdContainer.collect(ThemeStateCollector(this@SuggestThemesActivity, 0))
        }

        nativeAdStateJob?.cancel()
        nativeAdStateJob = lifecycleScope.launch {
            viewModel.nativeAdState.collect(ThemeStateCollector(this@SuggestThemesActivity, 1))
        }
    }
}
