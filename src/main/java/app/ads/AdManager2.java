package app.ads;

import android.app.Application;

import config.AdConfig;

/**
 * Process-wide entry to the ad setup, configured once by AdsSetup.initAds().
 *
 * Shared with the ads area and written minimal here (only what AdsSetup uses): the full class,
 * whose adManager is the interstitial manager app.ads.AdManager, belongs to the ads area.
 */
public final class AdManager2 {
    public static volatile AdManager2 instance;
    public Application application;
    /** Null until initialize runs. */
    public AdConfig adConfig;
    public final InterstitialSettings adManager = new InterstitialSettings();

    private AdManager2() {
    }

    public static synchronized AdManager2 getInstance() {
        if (instance == null) {
            instance = new AdManager2();
        }
        return instance;
    }

    public final void initialize(Application application, AdConfig adConfig) {
        this.application = application;
        this.adConfig = adConfig;
    }

    /**
     * The interstitial gating state AdsSetup sets, under the names app.ads.AdManager gives it.
     */
    public static final class InterstitialSettings {
        /** Only every maxFailCount-th eligible call shows an interstitial. */
        public int maxFailCount = 3;
        public boolean splashActive = false;
        public boolean hasPendingDismiss = false;
    }
}
