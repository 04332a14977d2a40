/*
 * Runs the launch splash: it shows a full-screen splash layout, sets up Firebase Remote Config,
 * picks which start-up ad to load, if any, and then moves on to the language start screen or the
 * home screen. onCreate starts the config fetch, or, when that setup throws, calls loadSplashAd
 * and the view model's initial load directly. It also watches the view model's uiState and calls
 * navigateToNextScreen once that reports true. loadSplashAd handles consent before showStartAds
 * chooses between an app-open ad, an interstitial loader and navigating at once. The shared
 * handler, startTime, launchHandled and adCallback link these steps with onResume and onDestroy.
 */
package com.android.call.color.app.activities

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.android.call.color.app.models.RoutingViewModel
import com.android.call.color.commons.extensions.getPrefs
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.setLightNavigationBars
import com.android.call.color.commons.utilities.extensions.setLightStatusBars
import com.android.call.color.commons.utilities.extensions.setNavigationBarColor
import com.android.call.color.commons.utilities.extensions.setStatusBarColor
import com.norravo.common.ads.adapter.base.LoadTogetherHelper
import com.callerscreen.colorphone.themes.callflash.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import mirevel.RemoteConfigHelper
import app.ads.AdManager2
import app.ads2.AdLoadCallback
import app.analytics.AdsSetup
import app.analytics.Logger2
import app.analytics.ScreenNames
import app.billing.AppBillingClient
import app.resume.AppOpenManager
import ui.AdStartListener
import app.ui.InjectableRoutingActivity
import app.ui.NoOpBackCallback
import app.ui.RoutingAdCallback
import app.ui.RoutingCompleteListener
import app.ui.RoutingNavigationRunnable
import app.ui.TaskAdapter
import app.util2.ActivityUtils
import app.util2.AppHelpers
import com.google.android.ump.FormError
import consent.ConsentFormLoadListener
import consent.ConsentManager
import work.sync.SyncScheduler
import app.cache.decode.HashHelper

class RoutingActivity : InjectableRoutingActivity() {

    /**
     * Set in onCreate and used by navigateToNextScreen to hold the splash until 600 ms have passed
     * since creation.
     */
    private var startTime: Long = 0
    /**
     * Main-thread handler that carries the delayed navigation; it is assigned in onCreate, so it
     * must not be read before that.
     */
    lateinit var handler: Handler
    val viewModel: RoutingViewModel by viewModels()

    override val screen: String get() = ScreenNames.routingScreen
    override val context: Context get() = this

    override fun onCreate(bundle: Bundle?) {
        // installSplashScreen is called before super.onCreate, as the splash screen library
        // requires.
        val splash = installSplashScreen()
        super.onCreate(bundle)
        
        WindowCompat.setDecorFitsSystemWindows(window, false)
        
        setLightAndDarkStatusBars(this)
        // Ẩn system bars
        hideSystemBars()
        setContentView(R.layout.fragment_splash)
        startTime = System.currentTimeMillis()
        handler = Handler(Looper.getMainLooper())
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, NoOpBackCallback())
        
        // The system splash is released at once and its view removed on exit, so fragment_splash
        // is what stays on screen during loading.
        splash.setKeepOnScreenCondition { false }
        splash.setOnExitAnimationListener { it.remove() }

        SyncScheduler.scheduleSync(this)

        // Routes app-open ad full-screen events to this activity; clearAdCallbacks sets it back to
        // null before any navigation.
        AppOpenManager.getInstance().setFullScreenCallback(RoutingAdCallback(this))

        try {
            val options = FirebaseOptions.Builder()
                .setProjectId(getString(R.string.project_id))
                .setApiKey(getString(R.string.google_api_key))
                .setApplicationId(getString(R.string.google_app_id))
                .setStorageBucket(getString(R.string.google_storage_bucket))
                .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                .build()
            // initializeApp(context) returns null when default options can't be read from
            // resources; the explicit options built above are then used instead.
            val firebaseApp = FirebaseApp.initializeApp(applicationContext)
                ?: FirebaseApp.initializeApp(applicationContext, options)
            val configInstance = FirebaseRemoteConfig.getInstance(firebaseApp!!)
            FirebaseRemoteConfig.getInstance()
            // Remote values are fetched at most once per 3600 seconds, and a fetch gives up after
            // 10 seconds.
            val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .setFetchTimeoutInSeconds(10L)
                .build()
            configInstance.setConfigSettingsAsync(settings)
            configInstance.setDefaultsAsync(R.xml.call_default_map)
            configInstance.fetchAndActivate().addOnCompleteListener(RoutingCompleteListener(this))
        } catch (e: Exception) {
            Logger2.logError("init firebase error: ", e)
            loadSplashAd()
            viewModel.loadInitData(this)
        }

        try {
            // From API 28 each process that uses WebView needs its own data directory. Processes
            // whose name differs from the literal get a suffix, and any error is swallowed.
            if (Build.VERSION.SDK_INT >= 28) {
                val processName = Application.getProcessName()
                if ("com.callerscreen.colorphone.themes.callflash" != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) { /* ignored */ }

        val appNameText = findViewById<TextView>(R.id.app_name)
        appNameText!!.text = getString(R.string.app_version, "1.0.9")
        
        // Collects uiState while the activity is active; each true value triggers
        // navigateToNextScreen, which cancels any earlier pending navigation, so repeats don't
        // stack.
        viewModel.uiState.collectWhenActive(this) { loadingDone ->
            if (loadingDone) {
                navigateToNextScreen()
            }
        }

        viewModel.loadCacheData(this)
        // The fake-call flag is written as true on every creation.
        HashHelper.putBooleanPref(getPrefs(this).prefs, "is_show_fake_call", true)
    }

    fun navigateToNextScreen() {
        // Ad callbacks are detached first, so an ad that finishes later no longer reaches this
        // activity.
        clearAdCallbacks()
        val shouldShow = AppHelpers.shouldShowStartPage(this)

        if (shouldShow) {
            // Drops any navigation already posted, leaving at most one pending. The runnable gets
            // 1 on this branch and 0 on the home branch.
            handler.removeCallbacksAndMessages(null)
            val elapsedTime = System.currentTimeMillis() - startTime
            // Example: 250 ms after onCreate this is 350, so navigation is posted 350 ms later.
            // After 700 ms it is -100 and the next screen starts at once; exactly 0 still posts
            // with no delay.
            val remainingTime = 600 - elapsedTime
            if (remainingTime < 0) {
                startActivity(Intent(this@RoutingActivity, LanguageStartActivity::class.java))
                finish()
            } else {
                handler.postDelayed(RoutingNavigationRunnable(this, 1), remainingTime)
            }
        } else {
            handler.removeCallbacksAndMessages(null)
            val elapsedTime = System.currentTimeMillis() - startTime
            val remainingTime = 600 - elapsedTime
            if (remainingTime < 0) {
                startActivity(Intent(this@RoutingActivity, HomeActivity::class.java))
                finish()
            } else {
                handler.postDelayed(RoutingNavigationRunnable(this, 0), remainingTime)
            }
        }
    }

    fun loadSplashAd() {
        val enableOpenAd = AdsSetup.getRemoteBoolean("enable_open_ads")
        // True when the stored open count is above zero.
        val isOpenCountZero = ActivityUtils.getOpenCount(this).count() > 0
        // On a repeat open with app-open ads disabled, consent is skipped and showStartAds runs
        // directly.
        if (isOpenCountZero && !enableOpenAd) {
            showStartAds()
            return
        }
        // Both consent outcomes lead to showStartAds, so a form error does not stall start-up.
        // Keeping the manager in splashAdLoader holds a reference to it.
        splashAdLoader = ConsentManager(this).also { manager ->
            manager.requestConsentUpdate(object : ConsentFormLoadListener {
                override fun onConsentFormLoadFailure(formError: FormError) = showStartAds()
                override fun onConsentInfoUpdated() = showStartAds()
            })
        }
    }

    private fun showStartAds() {
        AdsSetup.initAds()
        if (AppHelpers.shouldShowStartPage(this) &&
            !AppBillingClient.getInstance().hasActivePurchase()
        ) {
            // Load time for the grouped start ads is floored at 5000 ms. A remote value of 3000
            // becomes 5000, and with no remote value the default is 15000.
            val maxTime =
                maxOf(RemoteConfigHelper.getInstance().getLong(15000L, "max_load_native_splash_time"), 5000L)
            val adTypeList = mutableListOf<Any>()
            val adType = RemoteConfigHelper.getInstance().getLong(3L, "start_language_ads_type")
            // Only type 2 adds the start-language handler; other types start LoadTogetherHelper
            // with an empty list.
            if (adType.toInt() == 2) {
                val adHandler = mirevel.AdManager.getInstance().getAdHandler("start-language")
                adTypeList.add(adHandler)
            }
            LoadTogetherHelper(adTypeList, maxTime).start(AdStartListener(0))
        }

        // Users with an active purchase skip the app-open and interstitial checks and go straight
        // to navigation.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            navigateToNextScreen()
            return
        }

        val showAppOpenAd = AdsSetup.getRemoteBoolean("enable_open_ads")
        // The same list gates both the app-open and the interstitial path: an ad is tried only
        // when the current open count appears in it.
        val failRate = AdsSetup.getRemoteIntList("show_open_ad_to_count_open")
        if (showAppOpenAd && failRate.contains(ActivityUtils.getOpenCount(this).count())) {
            // This returns without navigating; continuing from here is left to the ad callbacks
            // set up for this activity.
            AppOpenManager.getInstance().loadAd(this, 0)
            return
        }

        val showInterOpenAds = AdsSetup.getRemoteBoolean("enable_inter_open_ads")
        if (showInterOpenAds && failRate.contains(ActivityUtils.getOpenCount(this).count())) {
            val timeoutMs = AdsSetup.getRemoteLong(15000L, "open_ads_time_out")
            val adUnitId = AdsSetup.getRemoteString("ads_open_inter_id", "ca-app-pub-0000000000000000/0000000000")
            val adManager = AdManager2.getInstance()
            val loader = TaskAdapter(this, timeoutMs, adUnitId)
            // The loader is stored on the shared manager so clearAdCallbacks can drop it. It is
            // started here only when the manager is already ready; otherwise it stays stored in
            // pendingLoader.
            adManager.pendingLoader = loader
            // Start loading right away when the manager is already ready
            if (adManager.isReady && adManager.pendingLoader != null) loader.load()
            return
        }

        // Reached when no ad path applies, so the splash always moves on.
        navigateToNextScreen()
    }

    private fun clearAdCallbacks() {
        AppOpenManager.getInstance().setFullScreenCallback(null)
        val adManager = AdManager2.getInstance()
        adManager.pendingLoader = null
        clearAdManagerCallbacks()
    }

    private fun clearAdManagerCallbacks() {
        val adManager = AdManager2.getInstance().interAdManager
        // Cancels pending interstitial work and dismisses its loading dialog if it is showing; any
        // exception is ignored.
        try {
            adManager.cancelPendingActions()
            adManager.showHandler?.removeCallbacksAndMessages(null)
            adManager.cancelHandler?.removeCallbacksAndMessages(null)
            if (adManager.loadingDialog?.isShowing == true) adManager.loadingDialog?.dismiss()
        } catch (e: Exception) { /* ignored */ }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the posted navigation so a finished activity doesn't start another screen.
        handler.removeCallbacksAndMessages(null)
        clearAdCallbacks()
    }

    override fun onResume() {
        super.onResume()
        // Once launchHandled is true, resuming no longer asks the interstitial manager to show
        // start ads.
        if (launchHandled) return
        val adManager = AdManager2.getInstance().interAdManager
        adManager.showStartAds(this, ScreenNames.routingScreen, adCallback)
    }

    private fun hideSystemBars() {
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Hidden bars come back only briefly when the user swipes from an edge.
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun setLightAndDarkStatusBars(activity: Activity?) {
        val bgColor = activity!!.getColor(R.color.background)
        activity.setStatusBarColor(bgColor)
        // Bar icons are made light-style (dark icons) when the device is not in dark mode.
        activity.setLightNavigationBars(!ActivityUtils.isDarkMode(activity.resources))
        activity.setNavigationBarColor(bgColor)
        activity.setLightStatusBars(!ActivityUtils.isDarkMode(activity.resources))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars are hidden again whenever the window gets focus back, for example after a dialog or
        // ad window closes.
        if (hasFocus) hideSystemBars()
    }

    private var splashAdLoader: ConsentManager? = null
    /**
     * Built when the activity is constructed and passed to showStartAds in onResume.
     */
    val adCallback = AdLoadCallback(this, 2)
    var launchHandled = false
    var isAdShown = false
}
