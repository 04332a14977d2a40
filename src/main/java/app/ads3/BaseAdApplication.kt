/*
 * Sets up the app's whole ad stack once at process start: onCreate initialises event logging and
 * Firebase remote config, then builds banner, interstitial, app-open, resume, native and optional
 * reward managers and stores each in keyed maps on the AdManager singleton. Each unit is set up in
 * the same order: construct the manager, call the matching subclass hook, initialise it with a
 * unit id and a string key, then register it. The resume manager becomes AdManager's
 * consentTracker, and the activity and process lifecycle callbacks here just forward to that
 * tracker. Subclasses supply the resume screen names, the environment setup and the hooks.
 */
package app.ads3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads4.BaseInterManager
import app.ads4.InterstitialAdManager
import app.ads4.ShowInterstitialManager
import app.ads7.AppOpenAdLoader
import app.ads7.InterstitialAdLoader
import app.ads7.OpenAdsManagerImpl
import app.ads7.OpenOrInterAdsManagerImpl
import app.ads7.ResumeAdsManager
import app.nativead.NativeAdLoaderConfig
import app.nativead.NativeFullScreenAd
import app.ratecheck.RateCheckProvider
import mirevel.AdManager
import mirevel.RemoteConfigHelper
import com.norravo.common.ads.adapter.nativead.AdsChoicePosition
import com.norravo.common.launcher.ads.banner.BannerAdsManagerImpl
import com.norravo.common.launcher.ads.nativead.AdRequestValidator
import com.norravo.common.launcher.ads.nativead.CachedNativeAdManagerImpl
import com.norravo.common.launcher.ads.new_native.NativeBannerAd
import com.callerscreen.colorphone.themes.callflash.R
import com.quaravex.eventlog.lib.common.EventConfig
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import analytics.AdsAnalytics
import reward.RewardAdManager
import java.util.Collections

/**
 * Serves as its own activity lifecycle callback and process lifecycle observer, but registers
 * itself for both only at the very end of onCreate.
 */
abstract class BaseAdApplication: Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Read once in onCreate and copied into the resume manager's screen set.
     */
    abstract val resumeScreens: Set<String>
    val nativeUnitId = ""
    /**
     * Subclasses override this to turn on the reward manager; while it is empty, onCreate creates
     * no reward manager.
     */
    open val rewardUnitId = ""
    /**
     * Remote config interval used outside test mode: one hour, 3,600,000 ms.
     */
    val cacheIntervalMs = 3600000L


    /**
     * Fires when the whole process comes to the foreground, not per activity, because this
     * observer is added to ProcessLifecycleOwner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun moveToForeground() {
        AdManager.getInstance().consentTracker.onForeground()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun moveToBackground() {}
    /**
     * These callbacks are final, so subclasses cannot alter the forwarding to the consent tracker;
     * the create, destroy and save-state callbacks do nothing.
     */
    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    final override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Pause, resume, start and stop go to whatever consentTracker holds, which after onCreate is
     * the ResumeAdsManager.
     */
    final override fun onActivityPaused(activity: Activity) {
        AdManager.getInstance().consentTracker.onPause()
    }
    final override fun onActivityResumed(activity: Activity) {
        AdManager.getInstance().consentTracker.onActivityResumed(activity)
    }
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    final override fun onActivityStarted(activity: Activity) {
        AdManager.getInstance().consentTracker.onActivityStarted(activity)
    }
    final override fun onActivityStopped(activity: Activity) {
        AdManager.getInstance().consentTracker.onStop()
    }

    abstract fun initEnvironment()

    override fun onCreate() {
        super.onCreate()
        // Event logging is initialised first, and initEnvironment runs before any isTestMode check
        // below.
        EventConfig.getInstance().init(this)
        val instance = EventConfig.getInstance()
        initEnvironment()
        instance.setDebug(false)
        // Every Firebase failure is caught and dropped, so the ad setup further down still runs
        // when remote config cannot start.
        try {
            val fbProjectId = getString(R.string.fb_project_id)
            // When the resource holds a usable project id, explicit options are built as a
            // fallback; otherwise only default initialisation is tried.
            if (fbProjectId != "none" && fbProjectId.isNotEmpty()) {
                try {
                    // Short remote config interval in test mode, the regular one otherwise
                    var interval = 60000L
                    val options = FirebaseOptions.Builder()
                        .setProjectId(getString(R.string.fb_project_id))
                        .setApiKey(getString(R.string.fb_api_key))
                        .setApplicationId(getString(R.string.fb_app_id))
                        .setStorageBucket(getString(R.string.fb_storage_bucket))
                        .setGcmSenderId(getString(R.string.fb_gcm_sender_id)).build()
                    // Example: in test mode the interval stays at 60,000 ms; otherwise it becomes
                    // cacheIntervalMs, 3,600,000 ms. Any value not above zero is replaced by
                    // 3,600,000 ms when passed on.
                    if (!isTestMode()) interval = cacheIntervalMs
                    // initializeApp(context) returns null when no default options can be read from
                    // resources, and the app is then created from the options built above.
                    val app = FirebaseApp.initializeApp(this) ?: FirebaseApp.initializeApp(this, options)
                    RemoteConfigHelper.getInstance().init(app, if (interval > 0L) interval else 3600000L)
                } catch (e: Exception) {}
            } else {
                try {
                    var interval = 60000L
                    if (!isTestMode()) interval = cacheIntervalMs
                    val app = FirebaseApp.initializeApp(this)
                    RemoteConfigHelper.getInstance().init(app, if (interval > 0L) interval else 3600000L)
                } catch (e: Exception) {}
            }
        } catch (e: Exception) {}
        // Only test mode replaces AdManager's settings with a RateCheckProvider; otherwise they
        // are left as they are.
        if (isTestMode()) AdManager.getInstance().settings = RateCheckProvider(this)
        AdsAnalytics()
        AdManager.getInstance().debugEnabled = isTestMode()
        UserMessagingPlatform.getConsentInformation(this)
        val mCollapsibleBanner = BannerAdsManagerImpl()
        configureCollapsibleBanner()
        mCollapsibleBanner
            .init(this.applicationContext,"ca-app-pub-0000000000000000/0000000001","collap_banner_id")
        AdManager.getInstance().collapsibleBanner = mCollapsibleBanner

        val mBanner = BannerAdsManagerImpl()
        configureBanner()
        mBanner
            .init(this.applicationContext,"ca-app-pub-0000000000000000/0000000002","banner_id")
        AdManager.getInstance().banner = mBanner
        val inApp = InterstitialAdManager()
        configureInterstitial()
        inApp.init(this.applicationContext, "ca-app-pub-0000000000000000/0000000003", "in_app_inter_id")
        // The load, start and show interstitial managers go into pendingAds and also into a
        // role-specific map: loadAds, startAds or showAds.
        val pendingAds = AdManager.getInstance().pendingAds
        pendingAds["default-load-inter"] = inApp
        AdManager.getInstance().loadAds["default-load-inter"] = inApp
        val mStartPageAdsManager = InterstitialAdManager(0)
        configureStartInterstitial()
        mStartPageAdsManager.init(this.applicationContext, "ca-app-pub-0000000000000000/0000000004", "start_inter_id")
        mStartPageAdsManager.setPlacement("start_page")
        pendingAds["default-start-inter"] = mStartPageAdsManager
        AdManager.getInstance().startAds["default-start-inter"] = mStartPageAdsManager

        val openAdsManager = OpenAdsManagerImpl()
        configureSplashOpen()
        openAdsManager.init(this.applicationContext, "ca-app-pub-0000000000000000/0000000005","splash_open_id")
        openAdsManager.placement = "splash_screen"
        pendingAds["OpenAdsManager"] = openAdsManager

        // The open-or-interstitial manager is wired by hand rather than through init: it gets the
        // context, then an interstitial loader and an app-open loader that both receive its
        // adCache. The app-open loader reuses the unit id and key of the plain splash open
        // manager.
        val openOrInterAdsManager = OpenOrInterAdsManagerImpl()
        val splashContext = this.applicationContext
        configureSplashOpen()
        configureSplashInterstitial()
        openOrInterAdsManager.context = splashContext
        val adDelegate = openOrInterAdsManager.adCache
        openOrInterAdsManager.interLoader = InterstitialAdLoader(splashContext,
            Collections.unmodifiableList(arrayListOf("ca-app-pub-0000000000000000/0000000006")), "splash_inter_id", adDelegate)
        openOrInterAdsManager.appOpenLoader = AppOpenAdLoader(openOrInterAdsManager.context,
            Collections.unmodifiableList(arrayListOf("ca-app-pub-0000000000000000/0000000005")), "splash_open_id", adDelegate)
        openOrInterAdsManager.placement = "splash_screen"
        pendingAds["OpenOrInterAdsManager"] = openOrInterAdsManager

        val splashInterManager: BaseInterManager = ShowInterstitialManager()
        configureSplashInterstitial()
        splashInterManager.init(this.applicationContext, "ca-app-pub-0000000000000000/0000000006", "splash_inter_id")
        splashInterManager.placement = "splash_screen"

        pendingAds["default-show-inter"] = splashInterManager
        AdManager.getInstance().showAds["default-show-inter"] = splashInterManager

        val resumeAd = ResumeAdsManager()
        configureResume()
        // The resume manager is given no unit id here, only its key.
        resumeAd.init(this.applicationContext, "", "resume_id")
        val screens = resumeScreens
        val resumeAdScreens = resumeAd.screens
        // Clearing before addAll makes the manager's screen set match resumeScreens exactly, with
        // no names left over.
        resumeAdScreens.clear()
        resumeAdScreens.addAll(screens)
        pendingAds["ResumeAdsManager"] = resumeAd
        // This must be assigned before the lifecycle registration at the end, because every
        // forwarded callback goes to consentTracker.
        AdManager.getInstance().consentTracker = resumeAd

        val startPageNativeAdManager = CachedNativeAdManagerImpl()
        configureStartPageNative()
        startPageNativeAdManager.init(this.applicationContext, "ca-app-pub-0000000000000000/0000000007", "start_page_native_id")
        startPageNativeAdManager.cacheDuration = -1L
        startPageNativeAdManager.setScreen("start_page")
        startPageNativeAdManager.adsChoicePosition = AdsChoicePosition.RIGHT
        val map = AdManager.getInstance().adHandlers
        map["start-page"] = startPageNativeAdManager

        val startPageSecondNativeAdManager = CachedNativeAdManagerImpl()
        // The second start-page native uses nativeUnitId when it is set. When nativeUnitId is
        // empty, the start-page hook runs and the shared start-page unit id is used instead.
        startPageSecondNativeAdManager.init(this.applicationContext,
            nativeUnitId.ifEmpty { configureStartPageNative(); "ca-app-pub-0000000000000000/0000000007" }, "start_page_native_id_2")
        startPageSecondNativeAdManager.cacheDuration = -1L
        startPageSecondNativeAdManager.setScreen("start_page_second")
        startPageSecondNativeAdManager.adsChoicePosition = AdsChoicePosition.RIGHT
        map["start-page-second"] = startPageSecondNativeAdManager

        val startLanguageNativeAdManager = CachedNativeAdManagerImpl()
        configureStartLanguageNative()
        startLanguageNativeAdManager.init(this.applicationContext, "ca-app-pub-0000000000000000/0000000007", "start_language_native_id")
        startLanguageNativeAdManager.cacheDuration = -1L
        startLanguageNativeAdManager.setScreen("start_language")
        startLanguageNativeAdManager.adsChoicePosition = AdsChoicePosition.RIGHT
        map["start-language"] = startLanguageNativeAdManager

        val iapNat = AdRequestValidator()
        configureInAppNative()
        iapNat.validateArgs(this.applicationContext, "ca-app-pub-0000000000000000/0000000008", "in_app_native_id")

        val languageNat = NativeBannerAd(this, "start_language", true)
        configureStartLanguageNative()
        languageNat.configure(this, "ca-app-pub-0000000000000000/0000000007", "start_language_native_id")
        languageNat.place = "start_language"
        // The native banners go into cachedAds, under "start-language" here and under "default"
        // below.
        AdManager.getInstance().cachedAds["start-language"] = languageNat

        val defaultNat = NativeBannerAd(this, "in_app", false)
        configureStartLanguageNative()
        defaultNat.configure(this, "ca-app-pub-0000000000000000/0000000007", "native_id_banner_default")


        AdManager.getInstance().cachedAds["default"] = defaultNat

        val startPageFull = NativeFullScreenAd("start_page", this, NativeAdLoaderConfig())
        configureStartPageNative()
        startPageFull.setAdId(this, "ca-app-pub-0000000000000000/0000000007", "start_page_native_id_3")
        startPageFull.screen = "start_page"
        // The key concatenates to "native_full_start-page"; the same object is also stored in
        // bannerProviders under the plain "start-page" key.
        pendingAds["native_full_" + "start-page"] = startPageFull
        AdManager.getInstance().bannerProviders["start-page"] = startPageFull

        val iapFull = NativeFullScreenAd("in_app", this, NativeAdLoaderConfig())
        configureInAppNative()
        iapFull.setAdId(this, "ca-app-pub-0000000000000000/0000000008", "start_page_native_inapp_full")
        pendingAds["native_full_" + "default"] = iapFull
        AdManager.getInstance().bannerProviders["default"] = iapFull

        if (rewardUnitId.isNotEmpty()) {
            val mRewardAdManager = RewardAdManager(2)
            mRewardAdManager.init(this.applicationContext, rewardUnitId, "reward_id")
            pendingAds["RewardManager"] = mRewardAdManager
        }

        // Registration comes last, so no lifecycle callback reaches consentTracker before it holds
        // the resume manager.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        this.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Returns false unless a subclass overrides it. onCreate calls it up to three times, and each
     * call reruns initEnvironment.
     */
    open fun isTestMode(): Boolean {
        initEnvironment()
        return false
    }

    // Hooks called right before the matching ad unit is set up
    abstract fun configureCollapsibleBanner()
    abstract fun configureBanner()
    abstract fun configureInterstitial()
    abstract fun configureStartInterstitial()
    abstract fun configureSplashOpen()
    abstract fun configureResume()
    abstract fun configureSplashInterstitial()
    abstract fun configureStartPageNative()
    abstract fun configureStartLanguageNative()
    abstract fun configureInAppNative()
}
