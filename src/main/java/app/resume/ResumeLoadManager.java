package app.resume;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.analytics2.AdsLogEventManager;
import app.billing.AppBillingClient;
import app.dialog.LoadingAdsDialog;

/**
 * Resume-ad manager for the on_resume placement. It tracks the current activity through lifecycle
 * callbacks and shows a preloaded app-open ad when the process starts again.
 */
public final class ResumeLoadManager extends AbstractResumeManager {
    @Override // app.resume.AbstractResumeManager
    public final boolean isAdAvailable() {
        // Four hours is 4 × 3,600,000 = 14,400,000 ms. While loadTimeMs is still 0 this is false,
        // and appOpenAd is null then anyway.
        boolean z = System.currentTimeMillis() - this.loadTimeMs < 4 * 3600000;
        android.util.Log.d("AppLoadResumeManager", "isAdAvailable: " + z + " " + (appOpenAd != null));
        return appOpenAd != null && z;
    }

    public final void fetchAd() {
        Log.d("AppLoadResumeManager", "fetchAd");
        // Loads nothing if a fresh ad is held, a load is in flight, or the user has an active
        // purchase.
        if (!isAdAvailable() && !isFetching) {
            if (AppBillingClient.getInstance().hasActivePurchase()) {
                return;
            }
            AppOpenAd.AppOpenAdLoadCallback resumeLoadCallback = new ResumeLoadCallback(this);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Set before the request so a repeat call returns early. ResumeLoadCallback clears it
            // on success or failure.
            this.isFetching = true;
            AdsLogEventManager.logUserAdsEvent(null, "on_resume", "openAd", "ad_start_load", null, 0.0d, "");
            AppOpenAd.load(null, null, adRequest, resumeLoadCallback);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that is not the current activity.
        this.activityRef = null;
        Log.d("AppLoadResumeManager", "onActivityDestroyed: null");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        this.activityRef = new WeakReference(activity);
        Log.d("AppLoadResumeManager", "onActivityResumed: " + this.activityRef);
        // Resuming the ad's own AdActivity does not trigger a fetch.
        if (!activity.getClass().getName().equals(AdActivity.class.getName())) {
            android.util.Log.d("AppLoadResumeManager", "onActivityResumed 1: with " + activity.getClass().getName());
            fetchAd();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        this.activityRef = new WeakReference(activity);
        Log.d("AppLoadResumeManager", "onActivityStarted: " + this.activityRef);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d("AppLoadResumeManager", "onPause");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Preloads while in the background so an ad can be ready for the next ON_START.
        Log.d("AppLoadResumeManager", "onStop: app stop");
        fetchAd();
    }
}
