/*
 * Shows featured themes as a tabbed pager with one tab per category. A network-settings panel
 * replaces the pager whenever the view model reports no connection. The view model's themes flow
 * feeds an adapter that is built only once. The first tab shown is either the view model's
 * remembered position or the tab matching a category passed in the launching intent. Interstitial
 * preloading and the banner depend on remote flags and on the user having no active purchase, and
 * onResume may show a rating dialog.
 */
package com.android.call.color.app.activities

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeViewModel
import com.android.call.color.app.fragments.setting.DialogRateFragment
import com.android.call.color.app.workers.SyncRemoteDataWorker
import com.android.call.color.commons.data.entities.CategoryEntity
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.openWirelessSettings
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ads6.InterstitialController
import app.ads2.AdLoadCallback
import app.ads.view.setGone
import app.ads.view.setVisible
import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import app.billing.AppBillingClient
import app.pager.FeatureThemeActionChangeListener
import app.theme.ui.FeaturedThemeAdapter
import app.ui.binding.ActivityFeaturedThemeBinding
import app.util2.getPrefs
import app.ui.InjectableFeaturedThemeActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class FeaturedThemeActivity : InjectableFeaturedThemeActivity() {

  /**
   * Stays null until the first non-empty themes emission, and serves as the guard that sets up the
   * pager and tab mediator only once.
   */
  private var adapter: FeaturedThemeAdapter? = null
  val viewModel: FeaturedThemeViewModel by viewModels()
  val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFeaturedThemeBinding.inflate(layoutInflater) }
  private var selectedCategory: CategoryEntity? = null

  @Inject
  lateinit var interAutoAdsService: InterstitialController

  override val context: Context get() = this

  override val screen: String get() = ScreenNames.FEATURED_THEME

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    // Preloads only when both remote flags are on and no purchase is active; a purchaser never
    // gets an interstitial preloaded here.
    if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")
      && AdsSetup.getRemoteBoolean("enable_inter_feature")
      && !AppBillingClient.getInstance().hasActivePurchase()
    ) {
      interAutoAdsService.preloadInterstitial(
        context = this,
        screen = screen,
        keyConfig = "enable_inter_feature"
      )
    }
    binding.networkSettings.btnNetWorkSetting.setDebouncedClickListener {
      pushActionEvent(action = "click", eventName = AnalyticsEvents.NETWORK_SETTING_CLICK)
      openWirelessSettings()
    }
    viewModel.isNetworkAvailable.collectWhenActive(this) {
      if (it) {
        // too few themes loaded: restart the remote data sync
        if (viewModel.themes.value.size < 2) {
          // Cancelling all work tagged "SyncData" before enqueueing keeps repeated reconnects from
          // stacking syncs, so two reconnects in a row leave one fresh request rather than two.
          WorkManager.getInstance(this@FeaturedThemeActivity).cancelAllWorkByTag("SyncData")
          val request =  OneTimeWorkRequestBuilder<SyncRemoteDataWorker>().addTag("SyncData").build()
          WorkManager.getInstance(this@FeaturedThemeActivity).enqueue(request)
        }
        binding.networkSettings.root.setGone()
        binding.tabLayout.setVisible()
        binding.featuredPager.setVisible()
      } else {
        binding.networkSettings.root.setVisible()
        binding.tabLayout.setGone()
        binding.featuredPager.setGone()
      }
    }
    binding.toolbar.setNavigationOnClickListener { finish() }
    // Null when the launching intent carries no category, in which case no tab can match below.
    selectedCategory = intent.getParcelableExtra("category_key")
    viewModel.themes.collectWhenActive(this) { themes ->
      if (themes.isNotEmpty() && adapter == null) {
        adapter = FeaturedThemeAdapter(supportFragmentManager, lifecycle)
        adapter?.items?.apply {
          clear()
          addAll(themes)
        }
        adapter?.notifyDataSetChanged()
        binding.featuredPager.adapter = adapter
        // Each tab takes its title from the captured list at the same position as its pager page.
        TabLayoutMediator(binding.tabLayout, binding.featuredPager) { tab: TabLayout.Tab, position: Int ->
          tab.text = themes[position].category.title
        }.attach()
        // A lastPosition of -1 means no tab was remembered. For example, if the passed category's
        // id matches the third group, index 2 is stored and shown without animation. With no
        // match, indexOfFirst gives -1 and the pager stays on its first page.
        if (viewModel.lastPosition == -1) {
          // need check if open from category -> navigate to tab
          val INVALID_INDEX = themes.indexOfFirst { themeRowWithThemes ->
            selectedCategory != null && themeRowWithThemes.category.categoryId == selectedCategory?.categoryId
          }
          if (INVALID_INDEX >= 0) {
            viewModel.lastPosition = INVALID_INDEX
            binding.featuredPager.setCurrentItem(
              /* item = */ INVALID_INDEX,
              /* smoothScroll = */ false
            )
          }
        } else {
          // Restores the remembered tab, for instance after the activity is recreated while the
          // view model survives.
          binding.featuredPager.setCurrentItem(
            /* item = */ viewModel.lastPosition,
            /* smoothScroll = */ false
          )
        }
      }
    }
    binding.featuredPager.registerOnPageChangeCallback(FeatureThemeActionChangeListener(this))
    // An active purchase hides the banner regardless of the remote banner flag.
    if (AppBillingClient.getInstance().hasActivePurchase()) {
      binding.adsBanner.setGone()
    } else {
      if (AdsSetup.getRemoteBoolean("enable_banner_feature_theme")) {
        binding.adsBanner.setVisible()
        val adUnitId = AdsSetup.getRemoteString(
          "ads_banner_id",
          "YOUR_BANNER_AD_UNIT_ID"
        )
        binding.adsBanner.loadInlineBanner(
          /* activity = */ this,
          /* namAds = */ adUnitId,
          /* screen = */ screen,
          /* adsListener= */ AdLoadCallback(this, 1)
        )
      } else {
        binding.adsBanner.setGone()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // The dialog appears only when the current version is in the remote "show_rate_app" list and
    // the stored flag is still false. Recording it as shown afterwards stops it reappearing on
    // every resume.
    if (AdsSetup.getRemoteIntList("show_rate_app").contains(getPrefs(this).getCurrentVersion())
      && !getPrefs(this).preferences.getBoolean("show_rate_app", false)
    ) {
      DialogRateFragment().show(supportFragmentManager, "")
      getPrefs(this).setRateAppShown(true)
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
