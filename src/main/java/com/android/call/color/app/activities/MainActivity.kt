/*
 * Runs the app's home screen: a four-tab bottom bar that swaps fragments in a host view, header
 * buttons, an ad or premium banner, and a full-screen overlay that asks to become the default
 * dialer. onCreate sets up billing callbacks, builds the tabs, picks the first tab from remote
 * config, saved state or launch extras, starts an optional in-app update lookup and registers two
 * local broadcast receivers. Each onResume re-decides the banner, overlay, badges, tooltip and
 * toolbar menu from the current fragment and dialer status. selectTab is the single path for
 * switching tabs: it swaps the fragment, sets currentTab, then rebuilds the menu and badges.
 * contactHelperModel is filled by inject() and mHandler in onCreate, so refreshData and the
 * handler calls depend on both having run first.
 */
package com.android.call.color.app.activities

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.appcompat.widget.BillingConfig
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.Logger2 as AppLogger
import app.analytics.AppOpsChecker
import app.analytics.AdsSetup
import appconfig.Screens
import appconfig.TrackingEvents
import app.billing.AppBillingClient
import payments.PaymentCompletionListener
import app.ui.MainAdListener
import com.ads.control.billing.models.AppProduct
import com.airbnb.lottie.LottieAnimationView
import com.android.call.color.app.adapters.ContactsItemModelAdapter
import com.android.call.color.app.dialogs.VerifyUpdateDialog
import com.android.call.color.app.extensions.isVerifiedInstall
import com.android.call.color.app.extensions.startIntentSafely
import com.android.call.color.commons.extensions.requestDefaultDialer
import com.android.call.color.app.fragments.main.ContactsFragment
import com.android.call.color.app.fragments.main.HomeViewModel
import com.android.call.color.app.fragments.main.MyListFragment
import com.android.call.color.app.fragments.main.ThemeFragment
import com.android.call.color.app.fragments.main.RecentViewModel
import com.android.call.color.app.fragments.main.RecentsFragment
import com.android.call.color.app.fragments.main.ThemeExploreViewModel
import com.android.call.color.app.models.ContactHelperModel
import com.android.call.color.app.view.BadgeTextView
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.baseConfig
import com.android.call.color.commons.extensions.isDefaultCallerApp
import com.android.call.color.commons.extensions.showToast
import com.android.call.color.commons.extensions.updateOpenAppCount
import com.android.call.color.commons.models.contacts.Contact
import com.android.call.color.commons.utilities.extensions.launchAndCollect
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import common.MissedCallsHelper
import common.tabsList
import databinding.ActivityMainBinding
import app.prefs.PreferenceStore as AppPref
import core.get
import helpers.areNotificationsEnabled
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import listeners.FontSizeListener
import me.grantland.widget.AutofitHelper
import notification.NotificationHelper
import store.ProductIds
import app.viewmodels.ActivityComponentImpl
import app.tasks.InjectorTask
import app.util2.ActivityUtils
import app.ads.view.setGone
import app.ads.view.setVisible
import app.ads.view.setVisibleOrGone
import views.onRtlPrepared
import views.onTabSelectionChanged

class MainActivity : BaseActivity() {

    /**
     * Position of the highlighted tab in the bar. It starts at 0, is replaced in onCreate, and is
     * reassigned in selectTab. It is saved as "current_tab" in the bundle and as
     * "last_used_view_pager_page" in prefs on pause, and updateTabColors reads it to pick the tab
     * drawn as selected.
     */
    private var currentTab: Int = DEFAULT_TAB_INDEX

    /**
     * Built on first access; setContentView in onCreate is that first access, so every later
     * lookup reads the same inflated view tree.
     */
    val binding by lazy { MainActivityViewBindingLambda(this).invoke() }
    /**
     * Set only by inject(). refreshData reads it, so calling refreshData before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactHelperModel: ContactHelperModel
    /**
     * Created on first access, scoped by the store, factory and creation-extras lambdas passed to
     * ViewModelLazy. The same pattern is used for the two view models below.
     */
    val recentViewModel: RecentViewModel
            by ViewModelLazy(RecentViewModel::class, { MainActivityViewModelStoreLambda1(this).invoke() }, { MainActivityProviderFactoryLambda1(this).invoke() }, { MainActivityCreationExtrasLambda1(this).invoke() })
    private val themeExploreViewModel: ThemeExploreViewModel
            by ViewModelLazy(ThemeExploreViewModel::class, { MainActivityViewModelStoreLambda2(this).invoke() }, { MainActivityProviderFactoryLambda2(this).invoke() }, { MainActivityCreationExtrasLambda2(this).invoke() })
    private val homeViewModel: HomeViewModel
            by ViewModelLazy(HomeViewModel::class, { MainActivityViewModelStoreLambda3(this).invoke() }, { MainActivityProviderFactoryLambda3(this).invoke() }, { MainActivityCreationExtrasLambda3(this).invoke() })
    private val defaultTabIndex = 2
    /**
     * Name-order setting (getStartNameWithSurname) as last seen in onCreate, onPause or onResume.
     * onResume compares it with the live value to notice a change made on another screen.
     */
    private var lastSortOrderState = false
    /**
     * Main-looper handler used by scheduleHandlerTask. Both handlers are created in onCreate, and
     * onDestroy clears their pending messages.
     */
    lateinit var mHandler: Handler
    private lateinit var mHandlerProcess: Handler

    /**
     * While true, setupOptionsMenu does not offer the missing-permission banner.
     */
    var interstitialShown = false

    /**
     * Read from the saved bundle in onCreate. When true, it skips the second-run tip flags and the
     * first-time tooltip in onResume.
     */
    private var changingConfigurations = false
    /**
     * Both fields stay null unless the update interval had elapsed in onCreate. appUpdateInfo is
     * filled asynchronously by the success listener, and requestInAppUpdate does nothing while it
     * is null.
     */
    private var appUpdateManager: AppUpdateManager? = null
    private var appUpdateInfo: AppUpdateInfo? = null

    @JvmField
    var isBannerLoaded = false

    /**
     * Keeps the launch-time dialpad from opening again after recreation, because the value is
     * written to and restored from the bundle.
     */
    private var openDialPadAtLaunch = false

    /** The banner's purchase callback; it goes with this screen. */
    private var billingCallback: PaymentCompletionListener? = null

    /**
     * Two instances of one receiver class. Each is registered for a single action, and onReceive
     * branches on the action, so this one ends in updateTabBadges and the next in refreshData.
     */
    private val recentCallReceiver = MainBroadcastReceiver(this)

    private val refreshDataReceiver = MainBroadcastReceiver(this)

    override val context: Context
        get() = this

    /**
     * Screen tag passed to the banner loads and the interstitial calls.
     */
    override val screen: String
        get() = Screens.MAIN

    // The graph injects the screen once its context is available.
    init {
        // Added during construction, so it is in place before any lifecycle callback runs.
        addContextListener(InjectorTask(this, 5))
    }

    /** The contacts the tabs list, from the app's graph. */
    override fun inject() {
        // The cast throws ClassCastException if the generated component is not an
        // ActivityComponentImpl.
        contactHelperModel = (generatedComponent() as ActivityComponentImpl).appComponent.contactHelperModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Missing extras or a missing key both give false.
        val isOpenMain = intent.extras?.getBoolean("open_main", false) ?: false

        // Only a fresh launch that is not an "open_main" launch counts as an app open. It re-arms
        // "is_show_banner" and bumps the open count; recreation with a bundle skips both.
        if (savedInstanceState == null && !isOpenMain) {
            ActivityUtils.getConfig(this).prefs.edit().putBoolean("is_show_banner", true).apply()
            updateOpenAppCount()
        }
        changingConfigurations = savedInstanceState?.getBoolean("isChangingConfigurations") ?: false
        // The first run always starts on tab 0. Any other run uses the remote "default_tab" value
        // when it lies in 0..3, otherwise 0. For example, a remote value of 2 on run 3 gives 2,
        // and a value of 5 gives 0.
        currentTab = if (ActivityUtils.getConfig(this).getAppRunCount() != 1) {
            val default = AdsSetup.getRemoteLong(0L, "default_tab").toInt()
            if (default in 0..3) {
                default
            } else {
                0
            }
        } else {
            0
        }
        // A saved "current_tab" overrides the value above, so the user's tab survives recreation.
        currentTab = savedInstanceState?.getInt("current_tab", currentTab) ?: currentTab

        val purchaseManager = AppBillingClient.getInstance()
        // An uninitialized client is initialized here with one in-app product and the subscription
        // ids. In both branches the banner is hidden once a purchase becomes active.
        if (!purchaseManager.isInitialized) {
            val productId = ProductIds.getInAppProductId()
            val inAppProducts = ArrayList<AppProduct>()
            inAppProducts.add(AppProduct(productId))
            val subsProducts = ProductIds.getSubsProductIds()
            val billingConfig = BillingConfig(inAppProducts, productId, subsProducts, ArrayList<AppProduct>())
            // The listener is kept in billingCallback so onDestroy can remove it from the shared
            // client's callback list.
            purchaseManager.addCallback(object : PaymentCompletionListener {
                override fun onPaymentComplete() {
                    if (purchaseManager.hasActivePurchase()) {
                        binding.adsBanner.setGone()
                    }
                }
            }.also { billingCallback = it })
            purchaseManager.initialize(this, billingConfig)
        } else {
            val purchaseHelper = AppBillingClient.getInstance()
            // A snapshot taken at creation. If a purchase already exists, this callback never
            // hides the banner, and onResume hides it instead through its hasActivePurchase
            // branch.
            val wasPurchased = purchaseHelper.hasActivePurchase()
            purchaseHelper.addCallback(object : PaymentCompletionListener {
                override fun onPaymentComplete() {
                    if (!wasPurchased && purchaseHelper.hasActivePurchase()) {
                        binding.adsBanner.setGone()
                    }
                }
            }.also { billingCallback = it })
        }
        mHandler = Handler(Looper.getMainLooper())
        mHandlerProcess = Handler(Looper.getMainLooper())

        // Runs once, on the second run only: it resets "is_click_tip" and sets "is_show_tip", and
        // the "is_show_tip" check keeps it from repeating.
        if (baseConfig.getAppRunCount() == 2 && !changingConfigurations &&
            !baseConfig.prefs.getBoolean("is_show_tip", false)
        ) {
            baseConfig.prefs.edit().putBoolean("is_click_tip", false).apply()
            baseConfig.prefs.edit().putBoolean("is_show_tip", true).apply()
        }

        openDialPadAtLaunch = savedInstanceState?.getBoolean("open_dial_pad_at_launch") ?: false

        // Sets the global contact sort before any fragment builds its list.
        Contact.setSorting(ActivityUtils.getConfig(this).getSorting())
        if (ActivityUtils.getConfig(this).getAppRunCount() >= 1) {
            val notificationHelper = NotificationHelper(this)
            notificationHelper.setupNotificationChannels { }
        }

        // Header and dialpad buttons go through actionWithAds, so an interstitial may come first
        // when it is enabled.
        binding.layoutHeader.tvSearch.setOnClickListener {
            actionWithAds {
                startActivity(
                    Intent(applicationContext, SearchActivity::class.java)
                )
            }
        }
        binding.layoutHeader.tvSetting.setOnClickListener {
            actionWithAds {
                startActivity(
                    Intent(applicationContext, SettingsActivity::class.java)
                )
            }
        }
        binding.btnDialpad.setOnClickListener {
            actionWithAds {
                startActivity(
                    Intent(applicationContext, DialpadActivity::class.java)
                )
            }
        }

        binding.mainTabsHolder.apply {
            // The tab bar is rebuilt from scratch with one tab per tabsList entry. The tab's
            // position picks its animation, icon and label: 0 contacts, 1 recents, 2 theme, and
            // any other position my list.
            removeAllTabs()
            // Read once here for the initial badges. updateTabBadges repeats the same rule later.
            val numberMissedCount = MissedCallsHelper.getMissedCallCount(this@MainActivity)

            tabsList.forEachIndexed { index, _ ->
                val tabLayout = newTab().apply {
                    setCustomView(R.layout.bottom_tablayout_item)
                    val animationView =
                        customView?.findViewById<LottieAnimationView>(R.id.tab_animation)
                    when (index) {
                        0 -> {
                            animationView?.setAnimation(R.raw.ic_contact_anim)
                        }
                        1 -> {
                            animationView?.setAnimation(R.raw.ic_recent_anim)
                        }
                        2 -> {
                            animationView?.setAnimation(R.raw.ic_explore_anim)
                        }
                        else -> {
                            animationView?.setAnimation(R.raw.ic_my_theme_anim)
                        }
                    }
                    customView?.findViewById<ImageView>(R.id.tab_item_icon)?.setImageDrawable(
                        when (index) {
                            0 -> {
                                ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_contact)
                            }
                            1 -> {
                                ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_recent)
                            }
                            2 -> {
                                ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_explore)
                            }
                            else -> {
                                ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_my_theme)
                            }
                        }
                    )
                    customView?.findViewById<TextView>(R.id.tab_item_label)?.apply {
                        text = this@MainActivity.resources.getString(
                            when (index) {
                                0 -> R.string.contacts_tab
                                1 -> R.string.recent_tab
                                2 -> R.string.theme_tab
                                else -> R.string.my_list_tab
                            }
                        )
                    }
                    val textView = customView?.findViewById<BadgeTextView>(R.id.tab_badge)
                    if (textView != null) {
                        // The badge is shown only on position 1 with a positive count. Its text is
                        // capped, so 150 becomes "99+" and 7 stays "7". The text is set even when
                        // the badge is hidden.
                        if (numberMissedCount > 0 && index == 1) {
                            textView.setVisible()
                        } else {
                            textView.setGone()
                        }
                        textView.setBadgeText(if (numberMissedCount > 99) "99+" else numberMissedCount.toString())
                    }
                    // Shrinks the label text to fit the tab width.
                    AutofitHelper.create(customView?.findViewById<TextView>(R.id.tab_item_label))
                }
                addTab(tabLayout)
            }
            // Colors the tabs once before the selection listener exists.
            updateTabColors()
            // Unselecting only recolors the tabs. Selecting maps the tab's position through
            // tabsList to a tab id and hands it to selectTab, which recolors through
            // setupOptionsMenu.
            onTabSelectionChanged(tabUnselectedAction = {
                updateTabColors()
            }, tabSelectedAction = {
                selectTab(tabsList[it.position])
            })
        }
        // The bar is hidden only when it holds exactly one tab.
        binding.mainTabsHolder.setVisibleOrGone(binding.mainTabsHolder.tabCount != 1)

        lastSortOrderState = ActivityUtils.getConfig(this).getStartNameWithSurname()

        // An "open_history" extra equal to 1 forces the recents tab and logs the event, and
        // "open_main" forces tab 2. Otherwise currentTab is selected only when no fragment is
        // shown yet, so a fragment restored after recreation is kept.
        val viewPagerPage = intent.extras?.getInt("open_history", 0) ?: 0
        if (viewPagerPage == 1) {
            currentTab = 1
            areNotificationsEnabled {}
            pushActionEvent("click", "open_missed_notification")
            selectTab(currentTab)
        } else if (intent.extras?.getBoolean("open_main", false) == true) {
            currentTab = 2
            selectTab(currentTab)
        } else if (ActivityUtils.getCurrentFragment(this, 3) == null) {
            selectTab(currentTab)
        }

        // The "open_dial_pad_at_launch" preference opens the dialpad once per screen instance. The
        // saved flag stops a rotation from opening it again.
        if (ActivityUtils.getConfig(this).prefs.getBoolean(
                "open_dial_pad_at_launch",
                false
            ) && !openDialPadAtLaunch
        ) {
            val intent = Intent(applicationContext, DialpadActivity::class.java)
            actionWithAds {
                launchDialpad(intent)
            }
            openDialPadAtLaunch = true
        }

        // When the app is not the default dialer, the overlay's buttons are wired. When it already
        // is, the caller-app request is made instead.
        if (!isDefaultCallerApp()) {
            pushActionEvent("click", TrackingEvents.SET_DEFAULT_CALLER_APP)
            showSetDefaultCallerScreen()
        } else {
            requestCallDefaultApp()
        }

        // The default interval is 24*60*60000 = 86,400,000 ms, one day, unless overridden
        // remotely. A missing "last_time_update" reads as 0, so the first check always passes.
        // Only requestInAppUpdate writes the timestamp.
        val updateCheck = AdsSetup.getRemoteLong(24 * 60L * 60000L, "time_update")
        if (System.currentTimeMillis() - ActivityUtils.getConfig(this).prefs
                .getLong("last_time_update", 0) >= updateCheck
        ) {
            appUpdateManager = AppUpdateManagerFactory.create(
                this@MainActivity
            )
            appUpdateManager?.appUpdateInfo
                ?.addOnSuccessListener {
                    this@MainActivity.appUpdateInfo = it
                }
        }
        // Registered here and unregistered in onDestroy with the same LocalBroadcastManager, so
        // the two calls pair up.
        val recentCallFilter = IntentFilter()
        recentCallFilter.addAction("action.recent.call")
        LocalBroadcastManager.getInstance(this).registerReceiver(recentCallReceiver, recentCallFilter)
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshDataReceiver, IntentFilter("refresh_data"))
        // With the remote flag on, the home-page interstitial is requested as soon as the screen
        // is created.
        if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
            reloadInterHomePage()
        }
    }

    /**
     * Requests force-update data and collects homeViewModel.forceUpdate through launchAndCollect,
     * tied to this activity. onResume calls this on every resume of a verified install.
     */
    private fun showUpdateDialog() {
        homeViewModel.getDataForceUpdate()
        homeViewModel.forceUpdate.launchAndCollect(this@MainActivity) {
        }
    }

    /** The set-as-default screen over the tabs: its button asks for the dialer role, its link opens the policy. */
    private fun showSetDefaultCallerScreen() {
        binding.layoutSetDefault.btnSetDefault.setOnClickListener(MainActivityClickListener(this, 2))
        binding.layoutSetDefault.tvPolicy.setOnClickListener(MainActivityClickListener(this, 3))
    }

    /** Asks the phone to make the app its default dialer (answered in onActivityResult, 1007). */
    fun openSetDefaultDialer() {
        requestDefaultDialer()
    }

    /**
     * Used when the app is already the default dialer; the callback is empty.
     */
    private fun requestCallDefaultApp() {
        requestDefaultCallerApp { }
    }

    /**
     * Clearing the handlers drops a pending delayed badge update. Unregistering and removing
     * billingCallback stop the receivers and the shared billing client from holding onto this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        mHandlerProcess.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(recentCallReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshDataReceiver)
        billingCallback?.let { AppBillingClient.getInstance().callbacks.remove(it) }
    }

    override fun onPause() {
        super.onPause()
        // Snapshots the name-order setting so onResume can compare against it, and persists the
        // current tab position.
        lastSortOrderState = ActivityUtils.getConfig(this).getStartNameWithSurname()

        ActivityUtils.getConfig(this).prefs.edit().putInt("last_used_view_pager_page", currentTab).apply()
    }

    /**
     * Returns true to consume back while search is open, and false otherwise to leave back
     * handling to the caller.
     */
    override fun handleBackPress(): Boolean {
        if (binding.mainMenu.isSearchOpen) {
            binding.mainMenu.closeSearch()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // An unverified install shows the dialog instead of running the update check.
        if (!isVerifiedInstall()) {
            VerifyUpdateDialog().show(supportFragmentManager, "VerifyUpdateDialog")
        } else {
            showUpdateDialog()
        }
        // Banner rules: hidden when the app is not the default dialer; hidden with a theme sync
        // when purchased; otherwise the collapsible banner when "enable_banner_collapse_main" is
        // on, else the inline banner if it is not yet loaded and "enable_banner_main" is on.
        if (!isDefaultCallerApp()) {
            binding.adsBanner.setGone()
        } else {
            if (AppBillingClient.getInstance().hasActivePurchase()) {
                binding.adsBanner.setGone()
                themeExploreViewModel.syncThemeDataNetwork(this)
            } else if (AdsSetup.getRemoteBoolean("enable_banner_collapse_main")) {
                if (AdsSetup.getRemoteBoolean("enable_banner_collapse_main")) {
                    binding.adsBanner.setVisible()
                    binding.adsBanner.loadCollapsibleBanner(this@MainActivity, screen, MainAdListener(this@MainActivity, 0))
                } else {
                    binding.adsBanner.setGone()
                }
            } else {
                if (!isBannerLoaded) {
                    if (AdsSetup.getRemoteBoolean("enable_banner_main")) {
                        binding.adsBanner.setVisible()
                        binding.adsBanner.loadInlineBanner(this@MainActivity, "YOUR_BANNER_AD_UNIT_ID", screen, MainAdListener(this@MainActivity, 1))
                    } else {
                        binding.adsBanner.setGone()
                    }
                }
            }
        }

        // Get tab missed count number
        updateTabBadges()

        // Shown only on the contacts or recents fragment and only when the app is the default
        // dialer. On the theme tab, for example, it is hidden.
        val fragment = ActivityUtils.getCurrentFragment(this, 1)
        binding.btnDialpad.isVisible =
            !(fragment !is ContactsFragment && fragment !is RecentsFragment) && isDefaultCallerApp()

        // Without dialer status, the set-default overlay replaces the fragment host; with it, the
        // host is shown again.
        if (!isDefaultCallerApp()) {
            binding.overLayoutSetDefault.setVisible()
            binding.navHost.setGone()
        } else {
            binding.overLayoutSetDefault.setGone()
            binding.navHost.setVisible()
        }

        if (isDefaultCallerApp()) {
            // The tooltip is shown once. The flag is set before showing, and reset if showing
            // throws, so a failure is retried on the next resume.
            val showTip = AppPref.getInstance().get<Boolean>("key_show_tool_tip")
            if (!showTip && !changingConfigurations) {
                try {
                    AppPref.getInstance().putValue(true, "key_show_tool_tip")
                    pushActionEvent("click", TrackingEvents.SHOW_TOOL_TIP)
                    showToolTip()
                } catch (e: Exception) {
                    AppLogger.logError("showToolTipDialog: ", e)
                    AppPref.getInstance().putValue(false, "key_show_tool_tip")
                }
            }
        }
        // Only runs when onCreate created the manager.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener {
            // If an in-app update is already running, resume the update.
            if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                requestInAppUpdate()
            }
        }
        setupOptionsMenu()

        val config = ActivityUtils.getConfig(this).getStartNameWithSurname()
        // A changed name-order setting writes "sort_order" (512 when true, 128 when false) into
        // the contacts fragment's config and refreshes that fragment. This needs both the fragment
        // and its adapter. The snapshot is updated either way, so the change is not acted on
        // again.
        if (lastSortOrderState != config) {
            val contactsFragment = ActivityUtils.getCurrentFragment(this, 3) as? ContactsFragment
            if (contactsFragment != null) {
                val contactsAdapter = contactsFragment.binding.fragmentList.adapter as? ContactsItemModelAdapter
                if (contactsAdapter != null) {
                    val fragmentConfig = contactsFragment.context?.let { ActivityUtils.getConfig(it) }
                    if (fragmentConfig != null) {
                        val sortOrder = if (config) 512 else 128
                        fragmentConfig.prefs.edit().putInt("sort_order", sortOrder).apply()
                    }
                    contactsFragment.refreshItems(null)
                }
            }
            lastSortOrderState = ActivityUtils.getConfig(this).getStartNameWithSurname()
        }

        val fontPreferences = ActivityUtils.getConfig(this)
        val defaultFontSize = resources.getInteger(R.integer.default_font_size)
        // A nonzero font size tells the current fragment to update its font size, if it implements
        // FontSizeListener.
        if (fontPreferences.prefs.getInt("font_size", defaultFontSize) != 0) {
            val adapter = ActivityUtils.getCurrentFragment(this, 3)
            if (adapter is FontSizeListener) {
                adapter.updateFontSize()
            }
        }
        // Queues a badge refresh 2 seconds later, picking up missed calls logged while paused.
        scheduleHandlerTask()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same keys.
        outState.putBoolean("open_dial_pad_at_launch", openDialPadAtLaunch)
        outState.putInt("current_tab", currentTab)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reloads contacts and recents after rotation or another configuration change, which
        // relies on inject having run.
        refreshData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Codes 1007 and 2 reload data and re-request the caller-app role. Code 113 with RESULT_OK
        // hides the banner and syncs themes. Code 1010 without RESULT_OK shows a toast and turns
        // off caller ID and call screen. Any other code is ignored.
        when (requestCode) {
            1007, 2 -> {
                refreshData()
                requestDefaultCallerApp { }
            }
            113 -> {
                if (resultCode == Activity.RESULT_OK) {
                    binding.adsBanner.setGone()
                    themeExploreViewModel.syncThemeDataNetwork(this)
                }
            }
            else -> {
                if (requestCode == 1010) {
                    if (resultCode != Activity.RESULT_OK) {
                        showToast(R.string.must_make_default_caller_id_app, Toast.LENGTH_LONG)
                        baseConfig.setCallerIdEnabled(false)
                        baseConfig.setCallScreenEnabled(false)
                    }
                }
            }
        }
    }

    private fun launchDialpad(intent: Intent) {
        startActivity(
            intent
        )
    }

    /**
     * Reloads contacts through contactHelperModel and recents through recentViewModel; this needs
     * inject to have run.
     */
    fun refreshData() {
        val navHost = binding.navHost
        contactHelperModel.refreshItems(null)
        recentViewModel.refreshItems(this)
    }

    fun scheduleHandlerTask() {
        // Clearing first keeps only the latest request. For example, two calls 1 second apart
        // produce one update, 2 seconds after the second call.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(
            { updateTabBadges() },
            2000
        )
    }

    /**
     * Rebuilds the banner, toolbar menu, title, dialpad button and tab colors for the current
     * fragment. Every call after a tab switch or resume starts from scratch.
     */
    private fun setupOptionsMenu() {
        val currentFragment = ActivityUtils.getCurrentFragment(this, 1)

        val isDefaultCallerApp = isDefaultCallerApp()
        if (isDefaultCallerApp) {
            // Banner choice applies only when the app is the default dialer; otherwise the banner
            // visibility is left as it was. The premium branch needs the current run count to be
            // in this remote list. With a list of [3, 5], run 5 shows the premium banner and run 4
            // hides it.
            val disappearedBanners = AdsSetup.getRemoteIntList("show_banner_to_count_open")
            // Missing permissions on the contacts or recents tab, with no interstitial shown,
            // offer the overlay-permission banner. This branch does not check "is_show_banner".
            if (!hasRequiredPermissions() && !interstitialShown && (currentFragment is ContactsFragment || currentFragment is RecentsFragment)) {
                binding.banner.setVisible()
                binding.layoutBannerPermission.root.setVisible()
                binding.layoutBannerPermission.btnAllow.setOnClickListener {
                    actionWithAds {
                        startActivity(
                            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                        )
                    }
                }
                binding.layoutBannerPermission.tvDismiss.setOnClickListener {
                    // Clearing "is_show_banner" blocks the premium branch until a fresh launch
                    // re-arms it in onCreate.
                    ActivityUtils.getConfig(this@MainActivity)
                        .prefs.edit().putBoolean("is_show_banner", false).apply()
                    binding.banner.setGone()
                }
            } else if (hasRequiredPermissions() && (currentFragment is ContactsFragment || currentFragment is RecentsFragment) && !AppBillingClient.getInstance()
                    .hasActivePurchase() && ActivityUtils.getConfig(this)
                    .prefs.getBoolean("is_show_banner", false) && disappearedBanners.contains(
                    ActivityUtils.getConfig(this).getAppRunCount()
                )
            ) {
                binding.banner.setVisible()
                binding.layoutBannerPermission.root.setGone()
                binding.layoutBannerPremium.root.setVisible()
                binding.layoutBannerPremium.icClose.setVisible()

                binding.layoutBannerPremium.icClose.setOnClickListener { removeBanner() }
                binding.layoutBannerPremium.root.setOnClickListener {
                    removeBanner()
                }
            } else {
                binding.banner.setGone()
            }
        }

        binding.mainMenu.let {
            // Clearing before inflating keeps repeated calls from duplicating menu items. The
            // search holder is reset to show the title.
            it.getToolbar().menu.clear()
            it.getToolbar().inflateMenu(R.menu.menu)
            it.toggleHideOnScroll(false)
            it.setupMenu()
            it.binding.searchHolder.visibility = View.INVISIBLE
            it.binding.titleHolder.visibility = View.VISIBLE
            setTitleForFragment(currentFragment)
            it.onSearchClosedListener = { }
            it.onSearchTextChangedListener = { }

            it.getToolbar().setOnMenuItemClickListener(MainActivityMenuListener(this))
        }

        binding.mainMenu.getToolbar().menu.apply {
            // "Create new contact" appears only on contacts; search appears on contacts and
            // recents.
            findItem(R.id.create_new_contact)?.isVisible = currentFragment is ContactsFragment
            findItem(R.id.item_search)?.isVisible =
                currentFragment is ContactsFragment || currentFragment is RecentsFragment
        }

        binding.mainMenu.binding.searchHolder.visibility = View.INVISIBLE
        binding.mainMenu.binding.titleHolder.visibility = View.VISIBLE
        setTitleForFragment(currentFragment)

        binding.btnDialpad.isVisible =
            !(currentFragment !is ContactsFragment && currentFragment !is RecentsFragment) && isDefaultCallerApp()
        updateTabColors()

        // Relayouts the current fragment's view once onRtlPrepared fires its callback on the
        // fragment host.
        binding.navHost.onRtlPrepared {
            currentFragment?.view?.requestLayout()
        }
    }

    /**
     * Tab ids 0..3 map to fragments, and a fragment is replaced only when a different type is
     * showing, so reselecting keeps the instance. Other ids swap nothing. Recents also clears
     * missed calls when the app is the default dialer and cancels notification id 2024.
     */
    fun selectTab(tabIndex: Int) {
        val oldFragment = ActivityUtils.getCurrentFragment(this, 3)
        when (tabIndex) {
            0 -> if (oldFragment !is ContactsFragment) {
                ActivityUtils.showFragment(this, ContactsFragment.newInstance())
            }
            1 -> if (oldFragment !is RecentsFragment) {
                ActivityUtils.showFragment(this, RecentsFragment.newInstance())
                if (isDefaultCallerApp()) {
                    MissedCallsHelper.clearMissedCalls(this)
                }
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val idNotification = 2024
                notificationManager.cancel(idNotification)
            }
            2 -> if (oldFragment !is ThemeFragment) {
                ActivityUtils.showFragment(this, ThemeFragment.newInstance())
            }
            3 -> if (oldFragment !is MyListFragment) {
                ActivityUtils.showFragment(this, MyListFragment.newInstance())
            }
        }
        // Converts the tab id back to its position in tabsList; indexOf gives -1 when the id is
        // absent.
        currentTab = tabsList.indexOf(tabIndex)
        setupOptionsMenu()
        updateTabBadges()
    }

    /**
     * Selected tabs use the primary color and others contentSecondary. The icon is replaced only
     * when a resource id is given.
     */
    fun setTabStyle(view: View?, isSelected: Boolean, icon: Int?) {
        val colorRes = if (isSelected) R.color.primary else R.color.contentSecondary
        icon?.let {
            val res = ResourcesCompat.getDrawable(this.resources, icon, theme)

            view?.findViewById<ImageView>(R.id.tab_item_icon)?.setImageDrawable(res)
        }
        view?.findViewById<TextView>(R.id.tab_item_label)?.setTextColor(getColor(colorRes))
    }

    /**
     * Every tab except the current one gets its static icon and secondary color; the current one
     * gets its animated icon and primary color. Both icon lists are indexed by position, so their
     * four entries must follow the tab order built in onCreate.
     */
    private fun updateTabColors() {
        val selectedIndex = currentTab

        (0 until binding.mainTabsHolder.tabCount)
            .filter { it != selectedIndex }
            .forEach { index ->
                setTabStyle(
                    view = binding.mainTabsHolder.getTabAt(index)?.customView,
                    isSelected = false,
                    icon = getTabIcons()[index]
                )
            }

        // Guards against currentTab pointing past the tabs actually added.
        if (currentTab < binding.mainTabsHolder.tabCount) {
            setTabStyle(
                view = binding.mainTabsHolder.getTabAt(currentTab)?.customView,
                isSelected = true,
                getTabIconsAnimated()[currentTab]
            )
        }
    }

    /**
     * Same badge rule as onCreate: visible only on position 1 with a positive count, with text
     * capped at "99+". Called from selectTab, onResume, the delayed handler task and the
     * recent-call broadcast.
     */
    fun updateTabBadges() {
        val numberMissedCount = MissedCallsHelper.getMissedCallCount(this)

        val listTabItem = tabsList
        listTabItem.forEachIndexed { index, _ ->
            val tabView = binding.mainTabsHolder.getTabAt(index)?.customView
            val badgeTextView = tabView?.findViewById<BadgeTextView>(R.id.tab_badge)
            if (badgeTextView != null) {
                if (numberMissedCount > 0 && index == 1) {
                    badgeTextView.setVisible()
                } else {
                    badgeTextView.setGone()
                }
                badgeTextView.setBadgeText(if (numberMissedCount > 99) "99+" else numberMissedCount.toString())
            }
        }
    }

    private fun showToolTip() {
        val builder = SimpleTooltip.Builder(this)
        // Anchored to the tab at position 2, falling back to the whole bar when that tab does not
        // exist. The tooltip is modal, dismisses only on an outside touch and draws over a black
        // overlay.
        builder.anchorView(binding.mainTabsHolder.getTabAt(2)?.view ?: binding.mainTabsHolder)
        builder.text(getString(R.string.content_tooltip))
        builder.contentView(R.layout.tool_tip_layout, 0)
        builder.gravity(Gravity.TOP)
        builder.dismissOnOutsideTouch(true)
        builder.dismissOnInsideTouch(false)
        builder.modal(true)
        builder.onDismissListener { }
        builder.overlayWindowBackgroundColor(Color.BLACK)

        builder.build()
            .show()
    }

    private fun getTabIcons() = listOf(
        R.drawable.ic_contact,
        R.drawable.ic_recent,
        R.drawable.ic_explore,
        R.drawable.ic_my_theme
    )

    private fun getTabIconsAnimated() = mutableListOf(
        R.drawable.ic_contact_anim,
        R.drawable.ic_recent_anim,
        R.drawable.ic_explore_anim,
        R.drawable.ic_my_theme_anim
    )

    /**
     * With "enable_inter_auto_show" on, the action runs inside the callback passed to
     * showInterstitialThen; with it off, it runs at once. onCreate uses the same flag to preload
     * the interstitial.
     */
    fun actionWithAds(action: () -> Unit) {
        AdsSetup.getRemoteBoolean("enable_inter_auto_show").let {
            if (it) {
                homeViewModel.showInterstitialThen(
                    this,
                    screen,
                    "enable_inter_home_page"
                ) {
                    action.invoke()
                }
            } else {
                action.invoke()
            }
        }
    }

    private fun reloadInterHomePage() {
        homeViewModel.showInterstitial(
            this,
            screen,
            "enable_inter_home_page"
        )
    }

    private fun hasRequiredPermissions(): Boolean {
        // Xiaomi devices are checked with their own permission codes instead of the overlay check
        if (Build.MANUFACTURER != "Xiaomi") {
            // An exception leaves the value false, so a failed check counts as missing permission.
            var canDrawOverlays = false
            try {
                canDrawOverlays = Settings.canDrawOverlays(this)
            } catch (e: Exception) {
            }
            if (!canDrawOverlays) {
                return false
            }
        }

        // Devices from the matching manufacturer skip the overlay check and need both app ops
        // allowed instead.
        if (Build.MANUFACTURER == "Xiaomi") {
            if (!AppOpsChecker.isAppOpAllowed(10020, this) || !AppOpsChecker.isAppOpAllowed(
                    10021,
                    this
                )
            ) {
                return false
            }
        }

        return true
    }

    private fun removeBanner() {
        // Persists the dismissal and hides both banner layouts along with the container.
        ActivityUtils.getConfig(this)
            .prefs.edit().putBoolean("is_show_banner", false).apply()
        binding.banner.setGone()
        binding.layoutBannerPermission.root.setGone()
        binding.layoutBannerPremium.root.setGone()
        binding.layoutBannerPremium.icClose.setGone()
    }

    private fun requestInAppUpdate() {
        try {
            if (appUpdateInfo != null) {
                // The timestamp is written before the flow starts, which restarts the interval
                // measured in onCreate.
                val lastTimeUpdate = System.currentTimeMillis()
                ActivityUtils.getConfig(this)
                    .prefs.edit().putLong("last_time_update", lastTimeUpdate).apply()
                if (appUpdateManager != null) {
                    // Starts an IMMEDIATE update flow through activityResultLauncher. A
                    // SendIntentException is only printed.
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo!!,
                        activityResultLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    )
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    /**
     * A property initializer, so registration happens at construction, before the activity is
     * started, as registerForActivityResult requires. The result is ignored.
     */
    private val activityResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult<IntentSenderRequest, ActivityResult>(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { _: ActivityResult ->
        }

    /**
     * Null or any other fragment type leaves the title unchanged.
     */
    private fun setTitleForFragment(fragment: Fragment?) {
        if (fragment is ThemeFragment) {
            binding.mainMenu.setTitle(getString(R.string.theme_tab))
        } else if (fragment is MyListFragment) {
            binding.mainMenu.setTitle(getString(R.string.my_list_tab))
        } else if (fragment is ContactsFragment) {
            binding.mainMenu.setTitle(getString(R.string.contacts_tab))
        } else if (fragment is RecentsFragment) {
            binding.mainMenu.setTitle(getString(R.string.recent_tab))
        }
    }

    /**
     * Holds a strong reference to the activity until onDestroy unregisters it. "refresh_data"
     * reloads data, and every other action, including "action.recent.call", only updates the
     * badges.
     */
    class MainBroadcastReceiver(var mainActivity: MainActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "refresh_data") {
                mainActivity.refreshData()
            } else {
                mainActivity.updateTabBadges()
            }
        }

    }

    companion object {
        /**
         * Starting value of currentTab before onCreate replaces it.
         */
        const val DEFAULT_TAB_INDEX = 0
    }

}

/** The home's settings entry (menu item): opens the settings. */
fun setupOptionsMenuSettings(activity: MainActivity): () -> Unit = {
    activity.startActivity(Intent(activity.applicationContext, SettingsActivity::class.java))
}

/** The home's search entry (menu item): opens the search. */
fun setupOptionsMenuSearch(activity: MainActivity): () -> Unit = {
    activity.startActivity(Intent(activity.applicationContext, SearchActivity::class.java))
}

/** The dialpad button: opens the dialpad. */
fun launchDialpadAction(activity: MainActivity, intent: Intent): () -> Unit = {
    activity.startActivity(intent)
}
