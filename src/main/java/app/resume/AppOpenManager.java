/*
 * Loads the open-app ad for a caller by walking a list of ad unit ids by index, and reports the
 * outcome through one caller-supplied FullScreenContentCallback. callbackEnabled gates that
 * callback so that a dismissal reaches the caller at most once per loadAd cycle; the full-screen
 * callbacks in this package clear it after forwarding a dismissal. Those callbacks also set and
 * clear isShowing, which the resume manager checks before showing its own ad. The instance is a
 * lazily created singleton.
 */
package app.resume;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.analytics2.AdsLogEventManager;
import app.billing.AppBillingClient;
import app.dispatch.RunnableDispatcher;
import app.tasks.DispatchRunnable;

import java.util.ArrayList;
import java.util.Date;

public final class AppOpenManager {
    public static volatile AppOpenManager instance;
    public Application application;
    public AppOpenAd appOpenAd = null;
    public final Handler handler;
    public int retryDelay = 0;
    public final DispatchRunnable retryRunnable;
    public boolean isFetching = false;
    public boolean callbackEnabled = false;
    public boolean isShowing = false;
    public FullScreenContentCallback fullScreenCallback;
    public long loadTime = 0;
    public ArrayList adUnitIds = new ArrayList<>();
    /** When true, no open ad is shown on returning to the app. */
    public boolean isAppResumeDisabled = false;
    /** Activities over which the app-resume open ad is never shown, e.g. the ad SDK's own. */
    public final ArrayList<Class<?>> resumeDisabledActivities = new ArrayList<>();

    /**
     * The retry runnable and the Handler are built once. The no-argument Handler binds to the
     * looper of the thread that first calls getInstance, so that thread needs a looper.
     */
    private AppOpenManager() {
        DispatchRunnable dispatchRunnable = new DispatchRunnable(this, 13);
        this.retryRunnable = dispatchRunnable;
        this.handler = new Handler();
    }

    public static synchronized AppOpenManager getInstance() {
        AppOpenManager appOpenManager;
        synchronized (AppOpenManager.class) {
            if (instance == null) {
                instance = new AppOpenManager();
            }
            appOpenManager = instance;
        }
        return appOpenManager;
    }

    public final void setFullScreenCallback(FullScreenContentCallback callback) {
        this.fullScreenCallback = callback;
    }

    /**
     * Duplicates are ignored, so each class appears in the list at most once.
     */
    public final void disableAppResumeWithActivity(Class<?> activityClass) {
        if (!this.resumeDisabledActivities.contains(activityClass)) {
            this.resumeDisabledActivities.add(activityClass);
        }
    }

    public final boolean isAdAvailable() {
        // Uses the same four-hour window as the resume manager: 14,400,000 ms counted from
        // loadTime.
        boolean z = new Date().getTime() - this.loadTime < 4 * 3600000;
        android.util.Log.d("AppOpenManager", "isAdAvailable: " + z + " " + (this.appOpenAd != null));
        return this.appOpenAd != null && z;
    }

    /**
     * i is the index into adUnitIds of the unit to try. An index past the end means every unit has
     * been tried, and the caller is told through a dismissal.
     */
    public final void loadAd(Activity activity, int i) {
        // With an empty list the caller gets one dismissal here and callbackEnabled becomes false.
        // The out-of-range branch below (0 >= 0) then returns without making a second call.
        if (this.adUnitIds == null || this.adUnitIds.size() == 0) {
            FullScreenContentCallback fullScreenContentCallback = this.fullScreenCallback;
            if (fullScreenContentCallback != null && this.callbackEnabled) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
                this.callbackEnabled = false;
            }
        }
        if (i >= this.adUnitIds.size()) {
            FullScreenContentCallback fullScreenContentCallback2 = this.fullScreenCallback;
            if (fullScreenContentCallback2 != null && this.callbackEnabled) {
                fullScreenContentCallback2.onAdDismissedFullScreenContent();
                this.callbackEnabled = false;
                return;
            }
            return;
        }
        String str = (String) this.adUnitIds.get(i);
        if (this.application == null && activity != null) this.application = activity.getApplication();
        this.isFetching = false;
        // Re-arms the caller callback for this attempt before any outcome is reported.
        this.callbackEnabled = true;
        // A user with an active purchase gets a dismissal at once instead of an ad.
        // callbackEnabled stays true on this path.
        if (activity != null && AppBillingClient.getInstance().hasActivePurchase()) {
            FullScreenContentCallback fullScreenContentCallback3 = this.fullScreenCallback;
            if (fullScreenContentCallback3 != null && this.callbackEnabled) {
                fullScreenContentCallback3.onAdDismissedFullScreenContent();
                return;
            }
            return;
        }
        // An ad still within its window is not reloaded; the dispatcher is posted after a
        // one-second delay instead.
        if (isAdAvailable()) {
            this.handler.postDelayed(new RunnableDispatcher(7, this, activity), 1000L);
            return;
        }
        AdHolder adHolder = new AdHolder(this, str, activity, i);
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(this.application, str, adRequest, adHolder);
        AdsLogEventManager.logUserAdsEvent(this.application, "open_app", "openAd", "ad_start_load", str, 0.0d, "");
        // When retryDelay is positive, any pending retry is removed before reposting. At most one
        // retry is queued, and it fires retryDelay ms after the latest load call.
        int i2 = this.retryDelay;
        if (i2 > 0) {
            this.handler.removeCallbacks(this.retryRunnable);
            this.handler.postDelayed(this.retryRunnable, i2);
        }
    }
}
