package app.viewmodels

import android.app.Application
import components.GeneratedComponentManager

/**
 * The application base: it owns the app's component graph and, on create, sets up the
 * environment and each ad placement through the hooks the app overrides.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager {
    val appComponent: AppComponentImpl by lazy { AppComponentImpl(this) }

    override fun generatedComponent(): Any = appComponent

    abstract val isTestMode: Boolean

    abstract fun initEnvironment()
    abstract fun getRewardUnitId(): String
    abstract fun configureBanner()
    abstract fun configureCollapsibleBanner()
    abstract fun configureInterstitial()
    abstract fun configureSplashInterstitial()
    abstract fun configureStartInterstitial()
    abstract fun configureInAppNative()
    abstract fun configureStartLanguageNative()
    abstract fun configureStartPageNative()
    abstract fun configureSplashOpen()
    abstract fun configureResume()

    /** Activities on which the resume ad is not shown. */
    abstract fun getResumeScreens(): Set<String>

    override fun onCreate() {
        super.onCreate()
        initEnvironment()
        configureBanner()
        configureCollapsibleBanner()
        configureInterstitial()
        configureSplashInterstitial()
        configureStartInterstitial()
        configureInAppNative()
        configureStartLanguageNative()
        configureStartPageNative()
        configureSplashOpen()
        configureResume()
    }
}
