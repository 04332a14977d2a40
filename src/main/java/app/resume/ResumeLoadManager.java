/*
 * Shows an open ad when the app process returns to the foreground. It tracks the current activity
 * through the activity lifecycle callbacks and keeps an ad preloaded by fetching on activity
 * resume, on process stop and after each dismissal. On process start, onResume runs a chain of
 * checks: switches, excluded activities, purchase state, process state, whether any open ad is
 * already on screen, and ad availability. When all of them pass, it shows a loading dialog and
 * posts the show step 800 ms later.
 */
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
import app.task.TaskRunnable2;

public final class ResumeLoadManager extends AbstractResumeManager {
    @Override // app.resume.AbstractResumeManager
    public final boolean isAdAvailable() {
        boolean z = System.currentTimeMillis() - this.loadTimeMs < 4 * 3600000;
        android.util.Log.d("AppLoadResumeManager", "isAdAvailable: " + z + " " + (appOpenAd != null));
        return appOpenAd != null && z;
    }

    /**
     * Starts a load only when no ad is within its window, none is being fetched and the user has
     * no active purchase. isFetching is set before the load, so repeated calls while a load runs
     * do nothing.
     */
    public final void fetchAd() {
        Log.d("AppLoadResumeManager", "fetchAd");
        if (!isAdAvailable() && !isFetching) {
            if (AppBillingClient.getInstance().hasActivePurchase()) {
                return;
            }
            AppOpenAd.AppOpenAdLoadCallback resumeLoadCallback = new ResumeLoadCallback(this);
            AdRequest adRequest = new AdRequest.Builder().build();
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
        // The destruction of any activity clears the reference, even if another activity is still
        // current.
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
        // The ad SDK's own activity is skipped, so showing an ad does not trigger another fetch.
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

    /**
     * When this object observes the process lifecycle, this runs once each time the app as a whole
     * comes to the foreground, not on every activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        if (!this.resumeEnabled) {
            Log.d("AppLoadResumeManager", "onResume: app resume is disabled");
            return;
        }
        if (this.interstitialShowing) {
            Log.d("AppLoadResumeManager", "onResume: interstitial is showing");
            return;
        }
        // adResumeDisabled is one-shot: it skips a single foreground return and then clears
        // itself.
        if (this.adResumeDisabled) {
            Log.d("AppLoadResumeManager", "onResume:ad resume disable ad by action");
            this.adResumeDisabled = false;
            return;
        }
        // When activityRef is null, the first listed class ends the method. With an empty list the
        // loop does nothing, and the null check below returns instead.
        Iterator it = this.excludedActivities.iterator();
        while (it.hasNext()) {
            Class cls = (Class) it.next();
            if (this.activityRef == null || cls.getName().equals(((Activity) this.activityRef.get()).getClass().getName())) {
                Log.d("AppLoadResumeManager", "onStart: activity is disabled");
                return;
            }
        }
        WeakReference weakReference = this.activityRef;
        if (weakReference != null) {
            weakReference.get();
        }
        WeakReference weakReference2 = this.activityRef;
        if (weakReference2 != null) {
            Log.d("AppLoadResumeManager", "onStart: show resume ads :" + ((Activity) weakReference2.get()).getClass().getName());
        }
        if (this.activityRef == null || AppBillingClient.getInstance().hasActivePurchase()) {
            return;
        }
        android.util.Log.d("AppLoadResumeManager", "showAdIfAvailable: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        // The show proceeds only while the process is at least STARTED.
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Log.d("AppLoadResumeManager", "showAdIfAvailable: return");
            return;
        }
        // An ad already on screen from either manager blocks a second one.
        if (this.isShowingAd || AppOpenManager.getInstance().isShowing) {
            return;
        }
        // With no ad ready, a fetch starts unless one is already running, and nothing is shown
        // this time. A fetched ad waits for the next return.
        if (!isAdAvailable()) {
            if (this.isFetching) {
                return;
            }
            Log.d("AppLoadResumeManager", "Ad is not ready");
            fetchAd();
            return;
        }
        Log.d("AppLoadResumeManager", "Will show ad ");
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && this.activityRef != null) {
            Activity activity = (Activity) this.activityRef.get();
            if (activity != null) {
                Dialog loadingAdsDialog = null;
                try {
                    // If show throws, the method returns and nothing is scheduled. If creating the
                    // dialog throws, the show step is still posted, with a null dialog.
                    loadingAdsDialog = new LoadingAdsDialog(activity, 1);
                    try {
                        loadingAdsDialog.show();
                    } catch (Exception e2) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The task receives the activity and the dialog, and runs 800 ms after the dialog
                // is shown.
                new Handler().postDelayed(new TaskRunnable2(this, activity, loadingAdsDialog, 8), 800L);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d("AppLoadResumeManager", "onPause");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d("AppLoadResumeManager", "onStop: app stop");
        // Fetching while the app is in the background makes it more likely that an ad is ready at
        // the next return.
        fetchAd();
    }
}
