package app.resume;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.analytics2.AdsLogEventManager;
import app.dispatch.RunnableDispatcher;

/**
 * Load callback for one open_app attempt: unit id number index of AppOpenManager.adUnitIds. A failure
 * moves on to the next unit id; a loaded ad is stored and shown unless the load already timed out.
 */
public final class AdHolder extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;
    public final String adUnitId;
    public final Activity activity;
    public final int index;

    public AdHolder(AppOpenManager manager, String adUnitId, Activity activity, int index) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("AppOpenManager", "onAdFailedToLoad " + adUnitId + " " + loadAdError.getMessage());
        AdsLogEventManager.logUserAdsEvent(manager.application, "open_app", "openAd", "ad_load_fail", adUnitId, 0.0d, "");
        manager.handler.removeCallbacks(manager.retryRunnable);
        // A timed-out walk has already dismissed the caller, so it is not continued.
        if (manager.isFetching) {
            return;
        }
        manager.loadAd(activity, index + 1);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AdsLogEventManager.logUserAdsEvent(manager.application, "open_app", "openAd", "ad_load_success", adUnitId, 0.0d, "");
        manager.handler.removeCallbacks(manager.retryRunnable);
        manager.appOpenAd = appOpenAd;
        manager.loadTime = System.currentTimeMillis();
        if (manager.isFetching) {
            return;
        }
        new RunnableDispatcher(7, manager, activity).run();
    }
}
