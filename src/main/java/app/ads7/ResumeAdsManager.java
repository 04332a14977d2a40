package app.ads7;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.norravo.common.launcher.ads.common.LauncherAdsExtensionKt;
import com.quaravex.eventlog.lib.data.EventFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.holder.LoadCallbackHolder;
import app.ads.AdDelegate;
import app.ads3.AppOpenLoadCallback;
import app.ads3.FullScreenCallback;
import app.ads4.AdPaidListener;
import app.billing.AppBillingClient;
import app.dialog.LoadingAdsDialog;
import app.lifecycle.LifecycleCallbacks;
import app.resume.AbstractResumeManager;
import app.resume.AppOpenManager;
import app.task.TaskRunnable2;
import mirevel.AdManager;
import mirevel.RemoteConfigHelper;

/**
 * The resume ad: an app-open ad shown when the app comes back to the foreground over a screen
 * that allows it (screens lists those that do not). Without a loaded ad it asks for one, going
 * down the unit list until one fills. The application forwards its lifecycle here.
 */
public final class ResumeAdsManager implements LifecycleCallbacks {
    public final List<String> screens = new ArrayList<>();
    public Context context;
    public List adUnitIds = Collections.emptyList();
    public String configKey = "";
    public String placement = "resume";
    public final AdDelegate adCache = AdManager.getInstance().settings.getDelegate("resume", "");
    public AppOpenAd appOpenAd;
    public String appOpenAdUnitId = "";
    public boolean isLoading = false;
    public boolean isShowing = false;
    public long loadTime = 0;
    /** Set by a click on an ad, which leaves the app: coming back from it shows no resume ad. */
    public boolean skipNext = false;
    public WeakReference<Activity> currentActivity;

    public void init(Context context, String adUnitId, String configKey) {
        this.context = context;
        this.adUnitIds = Collections.singletonList(adUnitId);
        this.configKey = configKey;
    }

    @Override
    public boolean isReady() {
        // An app-open ad is kept for four hours.
        return appOpenAd != null && System.currentTimeMillis() - loadTime < 4 * 3600000L;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void trackAdClick() {
        skipNext = true;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    /** The app came to the foreground: show the resume ad over the current screen, or ask for one. */
    @Override
    public void onForeground() {
        Activity activity = currentActivity != null ? currentActivity.get() : null;
        if (skipNext) {
            skipNext = false;
            return;
        }
        if (activity == null || screens.contains(activity.getClass().getName())) {
            return;
        }
        if (RemoteConfigHelper.getInstance().getBoolean("disable_ads_resume")
                || AppBillingClient.getInstance().hasActivePurchase()) {
            return;
        }
        if (isShowing || AppOpenManager.getInstance().isShowing
                || AbstractResumeManager.getInstance().interstitialShowing) {
            return;
        }
        if (isReady()) {
            show(activity);
        } else if (!isLoading) {
            List ids = AdManager.getInstance().debugEnabled ? adUnitIds
                    : LauncherAdsExtensionKt.readListOrDefault(RemoteConfigHelper.getInstance(), configKey, adUnitIds);
            loadAd(context, ids, 0);
        }
    }

    /** Asks for the unit at index retryCount; a failure moves on to the next unit of the list. */
    public void loadAd(Context context, List adUnitIds, int retryCount) {
        if (retryCount >= adUnitIds.size()) {
            isLoading = false;
            return;
        }
        String unitId = (String) adUnitIds.get(retryCount);
        isLoading = true;
        appOpenAdUnitId = unitId;
        logEvent("ad_start_load", unitId);
        AppOpenAd.load(context, unitId, new AdRequest.Builder().build(),
                new AppOpenLoadCallback(new AdLoadedObserver(this, unitId),
                        new RetryLoadTask(this, unitId, context, adUnitIds, retryCount)));
    }

    private void show(Activity activity) {
        AppOpenAd ad = appOpenAd;
        String unitId = appOpenAdUnitId;
        Dialog dialog = new LoadingAdsDialog(activity, 1);
        dialog.show();
        LoadCallbackHolder dialogRef = new LoadCallbackHolder(dialog);
        isShowing = true;
        ad.setOnPaidEventListener(new AdPaidListener(this, ad.getResponseInfo(), context, unitId, placement));
        ad.setFullScreenContentCallback(new FullScreenCallback(new TaskRunnable2(this, context, dialogRef, 14),
                new AdLoadObserver(this, unitId, dialogRef, 2), new TaskRunnable2(this, dialogRef, unitId, 15), this::trackAdClick));
        ad.show(activity);
    }

    // The members under the names the show's steps (TaskRunnable2 kinds 14 and 15) use.
    public AppOpenAd getPendingAd() {
        return appOpenAd;
    }

    public void setPendingAd(AppOpenAd ad) {
        appOpenAd = ad;
    }

    public List<Object> getAdUnits() {
        return adUnitIds;
    }

    public String getPlacementId() {
        return configKey;
    }

    public String getCurrentPlacement() {
        return placement;
    }

    public AdDelegate getShowListener() {
        return adCache;
    }

    public void loadAds(Context context, List adUnitIds, int retryCount) {
        loadAd(context, adUnitIds, retryCount);
    }

    public void trackEvent(String event, String unitId) {
        logEvent(event, unitId);
    }

    public void logEvent(String event, String unitId) {
        logAdEvent(event, unitId, 0.0, "");
    }

    public void logAdEvent(String event, String unitId, double revenue, String currency) {
        Log.d("ResumeAdsManagerImpl", event + " " + unitId);
        EventFactory.newAdsEvent().place(placement).event(event).type("openAd").unitId(unitId)
                .adRevenue(revenue).adCurrency(currency).push(context);
    }
}
