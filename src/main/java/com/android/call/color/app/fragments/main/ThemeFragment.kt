/*
 * Runs the explore screen: a vertical list of themes and categories, shortcut buttons, a
 * network-status view and interstitial ads placed in front of navigation unless a purchase is
 * active. onCreate prepares the reward ad and listens for results from child fragments.
 * onViewCreated builds the adapter, wires clicks to handler objects and collects network status
 * and theme lists from the activity-scoped view model. Navigation from clicks goes through
 * actionWithAds, where one remote flag picks whether exploreViewModel or adsViewModel shows the ad
 * before the action runs; onResume may show the rating dialog.
 */
package com.android.call.color.app.fragments.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads6.ForceInterstitialController
import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import app.listeners.ThemeFragmentBase
import app.billing.AppBillingClient
import app.ui.ThemeDetailLauncher
import app.audio.WallpaperItem
import com.android.call.color.app.activities.FeaturedThemeActivity
import com.android.call.color.app.adapters.ThemeListAdapter
import com.android.call.color.app.dialogs.viewmodels.RewardViewModel
import com.android.call.color.app.fragments.call_theme.ButtonState
import com.android.call.color.app.fragments.setting.DialogRateFragment
import com.android.call.color.app.models.AdsViewModel
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.extensions.startIntent
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.callerscreen.colorphone.themes.callflash.R
import config.prefs
import databinding.FragmentThemeBinding
import listeners.ScreenAware
import storage.AppPreferences

class ThemeFragment : ThemeFragmentBase<FragmentThemeBinding>(), ScreenAware {
    /**
     * Scoped to the host activity, so the network status and theme list flows outlive this
     * fragment's view; rewardViewModel below is scoped to this fragment only.
     */
    val exploreViewModel: ThemeExploreViewModel by activityViewModels()
    private val adsViewModel: AdsViewModel by activityViewModels()
    val rewardViewModel: RewardViewModel by viewModels()
    lateinit var adapter: ThemeListAdapter

    /**
     * Must be assigned before a child result with action 2024 arrives, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adsService: ForceInterstitialController

    override fun getLayoutId(): Int = R.layout.fragment_theme
    override fun getScreen(): String
        = ScreenNames.EXPLORE

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentThemeBinding {
        return FragmentThemeBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The reward ad is only prepared when there is no active purchase and the remote flag is
        // on.
        if (!AppBillingClient.getInstance().hasActivePurchase()) {
            if (AdsSetup.getRemoteBoolean("show_reward_in_explore")) {
                rewardViewModel.initRewardAd(activity, screen)
            }
        }

        // Results come from child fragments under this key; a bundle without "action_unlock" reads
        // as 0 and falls into the empty else branch.
        childFragmentManager.setFragmentResultListener("result_action", this) { _, bundle ->
            val action = bundle.getInt("action_unlock")
            val selectedTheme = bundle.getParcelable<ThemeDetail>("theme_detail")

            when (action) {
                2024 -> {
                    activity?.run {
                        if (selectedTheme != null) {
                            // The detail screen opens only from onNextAction; the empty
                            // onFailAction means nothing opens when the ad fails.
                            adsService.forceShowInterstitial(
                                context = this,
                                screen = screen,
                                onNextAction = { openThemeDetail(selectedTheme) },
                                onFailAction = { }
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog appears only when the installed version code is in the remote list and the
        // stored boolean is still false, e.g. list [5, 7] with version 7.
        val ruleCodes: List<Int> = AdsSetup.getRemoteIntList("show_rate_app")
        val context = context
        context?.let {
            if (ruleCodes.contains(it.prefs.versionCode())) {
                if (!it.prefs.preferences.getBoolean("show_rate_app", false)) {
                    DialogRateFragment().show(childFragmentManager, "")
                    it.prefs.setRateShown(true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets the reward button state every time the view is recreated.
        rewardViewModel.buttonState.value = ButtonState.INIT

        binding.btnNetWorkSetting.setOnClickListener(ThemeClickListener(this, 2))

        // onItemClick casts the item to WallpaperItem, logs the category event in two forms
        // (constant alone, and constant joined to the enum name by an underscore), and stores the
        // category id at once, before the ad-gated activity launch completes.
        adapter = ThemeListAdapter(
            onItemClick = { item, _ -> val data = item as WallpaperItem
                val cate = AnalyticsEvents.CATEGORY

                val name = "${cate}_${data.categoryId.name}"
                pushActionEvent("click", name)
                pushActionEvent("click", cate)
                val actionIntent: () -> Unit = {
                    val tagActivity = activity

                    val intent = Intent(tagActivity, FeaturedThemeActivity::class.java).apply {
                        putExtras(Bundle().apply {
                            putParcelable("category_key", data.categoryId)
                        })
                    }

                    tagActivity?.startIntent(intent)
                }

                actionWithAds(actionIntent)
                AppPreferences.getInstance().putValue(data.categoryId.categoryId, "cate_key")
            },
            onThemeClick = { detail, type -> ThemeItemClickHandler(this)(detail as ThemeDetail, type as? Int ?: 4) },
            onBannerClick = BannerRemoveAdsHandler(this)
        )

        // The layout manager is set only while a context is attached; the adapter is set
        // regardless.
        context?.let {
            val layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            binding.fragmentList.layoutManager = layoutManager
        }
        binding.fragmentList.adapter = adapter
        // Each emission builds a fresh handler that receives the fragment and the value.
        collectWhenActive(exploreViewModel.networkStatus, this) { isConnected: Boolean -> NetworkStateHandler(this)(isConnected) }

        collectWhenActive(exploreViewModel.themeList, this) { themes -> ThemeListHandler(this)(themes) }

        binding.shortAction.category.setOnClickListener(ThemeClickListener(this, 0))

        binding.shortAction.createNew.setOnClickListener(ThemeClickListener(this, 1))

        activity?.let {
            // Same flag as actionWithAds: when it is on, the ad is shown automatically; otherwise
            // it is only preloaded for a later click.
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                exploreViewModel.showInterstitialAds(it, screen, "enable_inter_theme_explore")
            } else {
                adsViewModel.loadInterstitialAd(it, screen, "enable_inter_theme_explore")
            }
        }
        context?.let {
            val pref = it.prefs.preferences
            // Counts every view creation, including recreation after rotation: a stored 3 becomes
            // 4.
            val runCount = pref.getInt("explore_run_count", 0)
            val newRunCount = runCount + 1
            pref.edit().putInt("explore_run_count", newRunCount).apply()

            // The default is true, so a missing key leaves clicked false and writes nothing; only
            // a stored false is flipped to true.
            val clicked = !it.prefs.preferences.getBoolean("is_click_tip", true)
            if (clicked) {
                it.prefs.preferences.edit().putBoolean("is_click_tip", true).apply()
            }
        }
        // Paying users have ads destroyed after the load or show request above has already been
        // issued.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            exploreViewModel.destroyAds()
        }
    }

    private fun checkTheme(detail: ThemeDetail) {
        actionWithAds { openThemeDetail(detail) }
    }

    /**
     * With no attached activity the action runs immediately without an ad; otherwise it runs from
     * the ad callback.
     */
    fun actionWithAds(action: () -> Unit) {

        activity?.let {
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                exploreViewModel.showInterstitialAdsThenAction(
                    it,
                    screen,
                    "enable_inter_theme_explore"
                ) {
                    action()
                }
            } else {
                adsViewModel.showInterstitialAd(it, screen, "enable_inter_theme_explore") {
                    action()
                }
            }
        } ?: action()
    }

    /**
     * Empty override: callers reaching it through the base class get no ad and their action never
     * runs.
     */
    override fun runAfterAds(action: () -> Unit) {}

    fun openThemeDetail(data: ThemeDetail) {
        // Does nothing while detached.
        activity?.let { ThemeDetailLauncher.openThemeDetail(it, data) }
    }

    /**
     * Each call returns a new handler bound to this fragment.
     */
    fun setupFragment7Action(): () -> Unit = CategoryClickHandler(this)

    fun setupFragment8Action(): () -> Unit = CreateThemeClickHandler(this)

    companion object {
        fun newInstance() = ThemeFragment()
    }
}
