package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.callback.AdCallback;
import app.ads2.InterstitialAdHolder;
import app.ads2.RewardedAdHolder;
import app.resume.AppOpenManager;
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
    /** The same manager, under the name the interstitial controllers read. */
    public final AdManager admob = adManager;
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
        // The splash's app-open ad walks these units and gives up after the open-ad timeout.
        AppOpenManager openManager = AppOpenManager.getInstance();
        openManager.application = application;
        openManager.adUnitIds = new ArrayList<>(adConfig.getOpenAdIds());
        openManager.retryDelay = adConfig.getOpenTimeoutMs();
        // The manager logs its ad events with the app's context.
        adManager.appContext = application;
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

    /** Set while a forced rewarded show waits for its ad to load. */
    public boolean isTimeoutRunning = false;
    public Handler timeoutHandler;
    /** Gives up the wait when the ad has not loaded in time. */
    public Runnable timeoutRunnable;

    /** A new interstitial holder for screen, already loading from adUnitId. */
    public final InterstitialAdHolder createInterstitial(FragmentActivity activity, String adUnitId, String screen) {
        InterstitialAdHolder holder = new InterstitialAdHolder();
        holder.fetchAd(activity, adUnitId, screen, null);
        return holder;
    }

    /**
     * Shows the holder's interstitial; callback hears how it ends. With reload on, a new ad is
     * fetched after it closes or fails.
     */
    public final void showInterstitial(FragmentActivity activity, InterstitialAdHolder holder, String screen, AdCallback callback, boolean reload) {
        adManager.showInterstitial(activity, new AdCallbackWrapper(callback, reload, holder, activity, screen, 0), holder.interstitialAd, screen);
    }

    /** createInterstitial under the name the settings screen uses. */
    public final InterstitialAdHolder loadInterstitialHolder(FragmentActivity activity, String adUnitId, String screen) {
        return createInterstitial(activity, adUnitId, screen);
    }

    /** showInterstitial as the settings screen calls it: onNext runs however the ad ends. */
    public final void showInterstitialWithReload(FragmentActivity activity, InterstitialAdHolder holder, String screen, kotlin.jvm.functions.Function0<kotlin.Unit> onNext, boolean reload) {
        showInterstitial(activity, holder, screen, new AdCallback() {
            @Override
            public void onNextAction() {
                onNext.invoke();
            }
        }, reload);
    }

    /**
     * Shows the holder's rewarded ad. Without one nothing is shown and callback hears of the
     * failure, so no reward is given.
     */
    public final void showRewardedAd(Activity activity, AdCallback callback, RewardedAdHolder holder, Boolean reload, String adUnitId, String screen) {
        isTimeoutRunning = false;
        RewardedAd ad = holder.rewardedAd;
        if (ad == null) {
            callback.onAdFailedToShow(null);
            return;
        }
        RewardShowState state = new RewardShowState(callback, holder, activity, reload, adUnitId, screen, this);
        ad.setFullScreenContentCallback(new AdFullScreenCallback(adManager, state, activity, screen, ad, 0));
        ad.show(activity, new RewardEarnedListener(state));
    }

    /** showRewardedAd under the name ForceInterstitialController calls. */
    public final void forceShowRewardAd(Activity activity, AdCallback callback, RewardedAdHolder holder, Boolean reload, String adUnitId, String screen) {
        showRewardedAd(activity, callback, holder, reload, adUnitId, screen);
    }
}
