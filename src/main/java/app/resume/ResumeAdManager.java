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

/**
 * Shows an app-open ad when the process returns to the foreground. Before the ad loads, a loading
 * dialog covers the screen, and a timeout is posted on the handler.
 */
public final class ResumeAdManager extends AbstractResumeManager {
    public LoadingAdsDialog loadingDialog = null;
    public boolean resumeHandled = false;
    public final Handler handler = new Handler();

    /**
     * Clears the field only after a successful dismiss. A dialog that is not showing is left in
     * place.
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
        // Skips when no activity has been seen since the last destroy, or when the user has an
        // active purchase.
        if (!(activityRef == null || AppBillingClient.getInstance().hasActivePurchase()) ) {
            Log.d("AppShowResumeManager", "showAdIfAvailable: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
            // Shows only while the whole process is at least STARTED, so an ad never opens over a
            // backgrounded app.
            if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                Log.d("AppShowResumeManager", "showAdIfAvailable: return");
                dismissDialog();
                return;
            }

            // Never stacks this ad on one that is already showing here or in AppOpenManager.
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

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference whichever activity was destroyed. A show then needs a later start
        // or resume to record an activity again.
        this.activityRef = null;
        Log.d("AppShowResumeManager", "onActivityDestroyed: " + this.activityRef);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
