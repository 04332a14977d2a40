/*
 * Shows an app-open ad when the app returns to the foreground. Activity lifecycle callbacks keep a
 * weak reference to the most recently started or resumed activity. onResume, bound to the ON_START
 * event, works through a chain of skip checks and then either shows an already loaded ad through
 * showAdIfAvailable, or opens a loading dialog, starts a new AppOpenAd load and posts a timeout on
 * the handler. Fields used but not declared here, such as appOpenAd, isShowingAd, timeout and the
 * disable flags, come from AbstractResumeManager.
 */
package app.resume;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.analytics2.AdsLogEventManager;
import app.billing.AppBillingClient;
import app.dialog.LoadingAdsDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class ResumeAdManager extends AbstractResumeManager {
    /**
     * Dialog shown while a resume ad loads; dismissDialog sets it back to null.
     */
    public LoadingAdsDialog loadingDialog = null;
    public boolean resumeHandled = false;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * manager; it carries the load timeout.
     */
    public final Handler handler = new Handler();

    /**
     * Acts only on a showing dialog; if dismiss throws, the stack trace is printed and
     * loadingDialog keeps its value.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showAdIfAvailable() {
        // Nothing is shown without a tracked activity or while the user has an active purchase;
        // both cases only close the dialog.
        if (!(activityRef == null || AppBillingClient.getInstance().hasActivePurchase()) ) {
            Log.d("AppShowResumeManager", "showAdIfAvailable: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
            // The process lifecycle must be at least STARTED, that is, in the foreground.
            if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                Log.d("AppShowResumeManager", "showAdIfAvailable: return");
                dismissDialog();
                return;
            }

            // An ad already on screen, from this manager or from AppOpenManager, stops a second
            // one.
            if (isShowingAd || AppOpenManager.getInstance().isShowing) {
                dismissDialog();
                return;
            }
            if (isAdAvailable()) {
                Log.d("AppShowResumeManager", "Will show ad ");
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    if (this.activityRef == null) return;
                    Activity currentActivity = (Activity) this.activityRef.get();
                    if (currentActivity == null) return;
                    if (this.appOpenAd != null) {
                        // The full-screen callback is set before show so it receives the ad's
                        // events from the start.
                        var fullScreenCallback = new ResumeFullScreenCallback(2, currentActivity, this);
                        this.appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        this.appOpenAd.show(currentActivity);
                        AdsLogEventManager.logUserAdsEvent(null, "show_resume", "openAd", "ad_show", null, 0.0d, "");
                        dismissDialog();
                        return;
                    }
                }
                dismissDialog();
                return;
            }
            dismissDialog();
        } else {
            dismissDialog();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        // Checks run in this order: resume disabled, an interstitial on screen, the one-shot
        // disable flag, excluded activities, an ad already showing, and a tracked activity.
        if (!resumeEnabled) {
            Log.d("AppShowResumeManager", "onResume: app resume is disabled");
            return;
        }
        if (interstitialShowing) {
            Log.d("AppShowResumeManager", "onResume: interstitial is showing");
            return;
        }
        // The flag skips exactly one resume, since it is reset here.
        if (this.adResumeDisabled) {
            Log.d("AppShowResumeManager", "onResume:ad resume disable ad by action");
            this.adResumeDisabled = false;
            return;
        }
        // For each excluded class the call ends when no activity reference is held or when the
        // tracked activity's class name equals that class's name; a collected activity matches
        // nothing. With an empty list the loop ends at once and the show logic follows.
        Iterator<Class> it = excludedActivities.iterator();
        while (true) {
            if (!it.hasNext()) {
                Reference weakReference = this.activityRef;
                if (weakReference != null) {
                    weakReference.get();
                }
                if (this.isShowingAd) {
                    Log.d("AppShowResumeManager", "onResume: skip by showing ads");
                    return;
                } else if (this.activityRef != null && this.activityRef.get() != null) {
                    Log.d("AppShowResumeManager", "onStart: show resume ads :" +((Activity) this.activityRef.get()).getClass().getName());
                    Activity activity = (Activity) this.activityRef.get();
                    this.resumeHandled = false;
                    // With an active purchase the call ends without loading or showing.
                    if (!AppBillingClient.getInstance().hasActivePurchase()) {
                        // An ad loaded earlier is shown at once, after pending timeouts are
                        // cancelled.
                        if (isAdAvailable()) {
                            this.handler.removeCallbacksAndMessages(null);
                            showAdIfAvailable();
                            return;
                        }
                        // A missing activity reference counts as success; a failed show does not.
                        boolean successShowDialog = false;
                        try {
                            dismissDialog();
                            if (this.activityRef != null) {
                                LoadingAdsDialog loadingAdsDialog = new LoadingAdsDialog((Context) this.activityRef.get(), 1);
                                // Kept in loadingDialog so that dismissDialog can close it later.
                                loadingDialog = loadingAdsDialog;
                                try {
                                    loadingAdsDialog.show();
                                    successShowDialog = true;
                                } catch (Exception ignored) {
                                    // reported below as "cannot show dialog"
                                }
                            } else {
                                successShowDialog = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (successShowDialog) {
                            var loadCallback = new ShowLoadCallback(this);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            AdsLogEventManager.logUserAdsEvent(null, "show_resume", "openAd", "ad_start_load", null, 0.0d, "");
                            // ShowLoadCallback holds this manager and receives the load result.
                            AppOpenAd.load(null, null, adRequest, loadCallback);
                            // Removing callbacks first keeps at most one timeout pending for
                            // timeout.
                            this.handler.removeCallbacksAndMessages(null);
                            // Runs after timeout milliseconds on the handler's looper.
                            this.handler.postDelayed(new androidx.camera.camera2.internal.DispatchRunnable(this, 23), timeout);
                            return;
                        }
                        // Reached when the dialog could not be shown; no load starts.
                        Log.i("AppShowResumeManager", "loadAndShowResumeAds: cannot show dialog");
                        dismissDialog();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            } else {
                Class excludedActivity = it.next();
                Object currentActivity = this.activityRef != null ? this.activityRef.get() : null;
                if (this.activityRef != null && (currentActivity == null || !excludedActivity.getName().equals(currentActivity.getClass().getName()))) {
                    continue;
                }
                Log.d("AppShowResumeManager", "onStart: activity is disabled");
                return;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any activity's destroy clears the reference, so onResume does nothing until another
        // activity starts or resumes.
        this.activityRef = null;
        Log.d("AppShowResumeManager", "onActivityDestroyed: " + this.activityRef);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Started and resumed both aim the reference at that activity; being weak, it does not
        // keep the activity alive.
        this.activityRef = new WeakReference(activity);
        Log.d("AppShowResumeManager", "onActivityResumed: " + this.activityRef);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.activityRef = new WeakReference(activity);
        Log.d("AppShowResumeManager", "onActivityStarted: " + this.activityRef);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

}
