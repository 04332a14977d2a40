/*
 * Sets up the application when the process starts. The base-class configure hooks are left empty,
 * and the class lists three activities as resume screens. It also gives WorkManager a
 * configuration built on appComponent's worker factory. onCreate runs the startup steps in order:
 * it stores the static instance and separates WebView data for secondary processes. It then
 * attaches a process lifecycle observer, starts event tracking and applies the English locale if
 * the user chose it. Finally it styles the reward and interstitial ad queues, configures the named
 * ad handlers and sets remote-config debug overrides.
 */
package com.android.call.color.app

import android.app.Application
import android.os.Build
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import mirevel.AdManager
import mirevel.RemoteConfigHelper
import app.events.AppEventHandler
import app.events.AppEventPusher
import app.util2.AppHelpers
import app.viewmodels.AppLifecycleObserver
import app.viewmodels.BaseApplication
import attrs.BuildFlags
import com.android.call.color.app.activities.LanguageStartActivity
import com.android.call.color.app.activities.RoutingActivity
import com.android.call.color.app.activities.StartedPageActivity
import com.android.call.color.commons.extensions.prefs
import com.norravo.common.ads.adapter.nativead.AdsChoicePosition
import com.norravo.common.launcher.ads.nativead.CachedNativeAdManagerImpl
import com.callerscreen.colorphone.themes.callflash.R
import com.quaravex.eventlog.lib.common.EventConfig
import java.util.Locale

class App : BaseApplication(), Configuration.Provider {
    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }

    val listeners: MutableList<Any> = ArrayList()
    var eventHandler: AppEventHandler? = null
    var adsReady: Boolean = false

    override fun initEnvironment() {
    }

    override val rewardUnitId: String
        get() = "YOUR_REWARDED_AD_UNIT_ID"

    override fun configureBanner() {

    }

    override fun configureCollapsibleBanner() {

    }

    override fun configureInterstitial() {
    }

    override fun configureSplashInterstitial() {

    }

    override fun configureStartInterstitial() {
        
    }

    override fun configureInAppNative() {

    }

    override fun configureStartLanguageNative() {

    }

    override fun configureStartPageNative() {

    }

    override fun configureSplashOpen() {

    }

    override fun configureResume() {
        
    }

    /**
     * The getter builds a new set of fully qualified activity class names on each read.
     */
    override val resumeScreens: Set<String> get() = setOf(
            RoutingActivity::class.java.name,
            StartedPageActivity::class.java.name,
            LanguageStartActivity::class.java.name
        )

    /**
     * Test mode follows the build_debug flag.
     */
    override fun isTestMode(): Boolean = BuildFlags.build_debug

    /**
     * WorkManager uses this configuration, so appComponent must be ready by the time WorkManager
     * first initializes.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(appComponent.workerFactory).build()

    override fun onCreate() {
        // Base-class setup runs first; code reached from super.onCreate cannot read instance yet.
        super.onCreate()
        instance = this

        try {
            // getProcessName and setDataDirectorySuffix need API 28. Any exception, such as
            // WebView already being in use, is swallowed so startup continues.
            if (Build.VERSION.SDK_INT >= 28) {
                val processName = getProcessName()
                val packageName = "com.callerscreen.colorphone.themes.callflash"
                // The main process is named after the package, so only secondary processes get
                // their own WebView data directory named after the process.
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (ignored: Exception) {
        }
        // Observe app lifecycle
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

        // init event tracking
        EventConfig.getInstance().setQuaravexTracking(true)
        // The tracking flag is set before init, then the launch is recorded and the custom pusher
        // is added.
        EventConfig.getInstance().init(this)
        EventConfig.onAppLaunched(this)
        EventConfig.getInstance().addCustomEventPusher(AppEventPusher(this))
        EventConfig.getInstance().setDebug(false)

        // Apply the English locale if the user chose it
        if (prefs(this).prefs.getBoolean("use_english", false)) {
            // Changes the application's resource configuration in place; when the preference is
            // absent, the default false keeps the system locale.
            val conf = resources.configuration
            conf.locale = Locale.ENGLISH
            resources.updateConfiguration(conf, resources.displayMetrics)
        }
        // Both queues get the same corner radius and the same four colors, in the order black,
        // primary branding, white, content brand.
        AdManager.getInstance().rewardQueue.configure(
            AppHelpers.defaultCornerRadius(),
            getColor(R.color.black),
            getColor(R.color.primaryBranding),
            getColor(R.color.white),
            getColor(R.color.contentBrand)
        )
        AdManager.getInstance().interstitialQueue.configure(
            AppHelpers.defaultCornerRadius(),
            getColor(R.color.black),
            getColor(R.color.primaryBranding),
            getColor(R.color.white),
            getColor(R.color.contentBrand)
        )
        // Each named handler is looked up by key, then given a source label and an ads-choice
        // position on the right.
        AdManager.getInstance().getAdHandler("start-language").let {
            it.setSource("started_language_scr")
            it.setPosition(AdsChoicePosition.RIGHT)
        }

        AdManager.getInstance().getAdHandler("start-page").let {
            it.setSource("started_intro_src_1")
            it.setPosition(AdsChoicePosition.RIGHT)
        }
        AdManager.getInstance().getAdHandler("start-page-second").let {
            it.setSource("started_intro_src_4")
            it.setPosition(AdsChoicePosition.RIGHT)
        }
        // Registers the emoji_creator handler directly in adHandlers under its tag key, instead of
        // fetching it through getAdHandler.
        AdManager.getInstance().adHandlers.put(
            "emoji_creator",
            CachedNativeAdManagerImpl().apply {
                setup(
                    applicationContext, "YOUR_EMOJI_CREATOR_NATIVE_AD_UNIT_ID", "emoji_creator_id"
                )
                cacheDurationMs = -1L
                setTag("emoji_creator")
                adsChoicePosition = AdsChoicePosition.RIGHT
            }
        )

        // Debug overrides for two keys: start_language_ads_type is set to the Long 2 and
        // disable_start_page_native to false.
        RemoteConfigHelper.getInstance().setDebugOverrides(
            hashMapOf(
                "start_language_ads_type" to 2L,
                "disable_start_page_native" to false
            )
        )
    }
}
