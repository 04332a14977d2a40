/*
 * A process-wide ad registry, created lazily once by getInstance. Its constructor fills name-keyed
 * maps of interstitial loaders, starters and showers with one default entry each. It also sets
 * hidden banner presenters, a no-op lifecycle callback and default settings, all of which callers
 * may replace through the public fields. Lookups take a name and fall back to a fixed default when
 * the map has no entry, so those getters return null only if null was stored.
 */
package mirevel;

import java.util.HashMap;

import adclick.AdClickTracker;
import adevents.AdEventLogger;
import adhandler.AdRequestBuilder;
import adhandler.DefaultAdHandler;
import adhandler.NoopAdHandler;
import admodule.AdModule;
import ads.empty.AdBannerProvider;
import ads.empty.NoOpAdManager;
import app.ads.AdSettings;
import adsettings.DefaultAdSettings;
import app.lifecycle.AdsCallbackImpl;
import app.lifecycle.LifecycleCallbacks;
import app.lifecycle.NoOpCallbacks;
import impression.AdImpressionTracker;
import interstitial.InterstitialLoader;
import interstitial.InterstitialShower;
import interstitial.InterstitialStarter;
import preload.AdPreloadGuard;
import ui.banner.BannerAdPresenter;
import ui.banner.HiddenBannerAdPresenter;

public final class AdManager {
    public static volatile AdManager instance;
    /**
     * Read by DebugLog and getUseDefaultAdUnits, and stays false until it is set from outside.
     */
    public boolean debugEnabled;
    /**
     * Returned by getStartAd when startAds has no entry under its key, and exposed through
     * getDefaultInterLoader.
     */
    public final InterstitialLoader fallbackAd;
    public final HashMap pendingAds;
    public final HashMap cachedAds;
    /**
     * Starts empty, so getBannerProvider returns a no-op provider until a "default" entry is put
     * in.
     */
    public final HashMap bannerProviders;
    public final HashMap loadAds;
    public final HashMap startAds;
    public final HashMap showAds;
    /**
     * Starts empty, so getAdHandler returns defaultHandler for any name not registered here.
     */
    public final HashMap adHandlers;
    public final DefaultAdHandler defaultHandler;
    public LifecycleCallbacks consentTracker;
    public BannerAdPresenter banner;
    public BannerAdPresenter collapsibleBanner;
    public final AdPreloadGuard guard;
    public AdSettings settings;

    private AdManager() {
        new InterstitialShower();
        this.fallbackAd = new InterstitialLoader();
        this.pendingAds = new HashMap();
        this.cachedAds = new HashMap();
        this.bannerProviders = new HashMap();
        HashMap hashMap2 = new HashMap();
        this.loadAds = hashMap2;
        hashMap2.put("default-load-inter", new InterstitialLoader());
        HashMap hashMap3 = new HashMap();
        this.startAds = hashMap3;
        hashMap3.put("default-start-inter", new InterstitialLoader());
        HashMap hashMap4 = new HashMap();
        this.showAds = hashMap4;
        hashMap4.put("default-show-inter", new InterstitialShower());
        new NoopAdHandler();
        this.adHandlers = new HashMap();
        this.defaultHandler = new DefaultAdHandler();
        this.consentTracker = new NoOpCallbacks();
        new AdEventLogger();
        new AdsCallbackImpl();
        new AdsCallbackImpl();
        this.banner = new HiddenBannerAdPresenter();
        this.collapsibleBanner = new HiddenBannerAdPresenter();
        new AdImpressionTracker();
        new AdClickTracker();
        new AdModule();
        this.guard = new AdPreloadGuard();
        this.settings = new DefaultAdSettings();
    }

    /**
     * The static synchronized method and the class block lock the same monitor, so only one
     * AdManager is built even when threads race on first access.
     */
    public static synchronized AdManager getInstance() {
        AdManager adManager;
        synchronized (AdManager.class) {
            if (instance == null) {
                instance = new AdManager();
            }
            adManager = instance;
        }
        return adManager;
    }

    /** The collapsible banner, read by the screens under this name. */
    public final BannerAdPresenter getRewardQueue() {
        return this.collapsibleBanner;
    }

    /** The plain banner, read by the screens under this name. */
    public final BannerAdPresenter getInterstitialQueue() {
        return this.banner;
    }

    /** Debug mode: the ad managers ask their own units instead of remote config's. */
    public final boolean getUseDefaultAdUnits() {
        return this.debugEnabled;
    }

    /** The interstitial loaders by name ("default-load-inter"), read under this name. */
    public final HashMap getInterLoaders() {
        return this.loadAds;
    }

    /** The loader used when a name has none, read under this name. */
    public final InterstitialLoader getDefaultInterLoader() {
        return this.fallbackAd;
    }

    public final AdRequestBuilder getAdHandler(String str) {
        this.guard.getClass();
        return (AdRequestBuilder) this.adHandlers.getOrDefault(str, this.defaultHandler);
    }

    public final AdBannerProvider getBannerProvider() {
        this.guard.getClass();
        // getOrDefault evaluates its argument before the lookup, so a new NoOpAdManager is
        // allocated on every call, even when a provider is registered.
        return (AdBannerProvider) this.bannerProviders.getOrDefault("default", new NoOpAdManager());
    }

    public final LifecycleCallbacks getConsentTracker() {
        this.guard.getClass();
        return this.consentTracker;
    }

    public final InterstitialStarter getStartAd() {
        this.guard.getClass();
        // The constructor stores an InterstitialLoader under this key, so that loader is returned
        // unless the entry is removed. Because the value is cast, anything put under this key must
        // be an InterstitialStarter.
        return (InterstitialStarter) this.startAds.getOrDefault("default-start-inter", this.fallbackAd);
    }
}
