package app.ads;

import android.app.Application;

import config.AdConfig;

/**
 * Process-wide entry to the interstitial manager. The splash may register a loader before the ads
 * are ready; it is started once markReady is called.
 */
public final class AdManager2 {
    private static volatile AdManager2 instance;

    public final AdManager adManager = new AdManager();
    /** The same manager, under the name the splash reads. */
    public final AdManager interAdManager = adManager;
    public boolean isReady = false;
    public PendingLoader pendingLoader;
    public Application application;
    /** Null until initialize runs. */
    public AdConfig adConfig;

    /** A load that waits until the ads are ready. */
    public interface PendingLoader {
        void load();
    }

    private AdManager2() {
    }

    public static AdManager2 getInstance() {
        if (instance == null) {
            synchronized (AdManager2.class) {
                if (instance == null) {
                    instance = new AdManager2();
                }
            }
        }
        return instance;
    }

    /** Configured once by AdsSetup.initAds(). */
    public final void initialize(Application application, AdConfig adConfig) {
        this.application = application;
        this.adConfig = adConfig;
        markReady();
    }

    /** Marks the ads ready and starts a loader that was waiting for that. */
    public void markReady() {
        isReady = true;
        PendingLoader loader = pendingLoader;
        if (loader != null) {
            loader.load();
        }
    }
}
