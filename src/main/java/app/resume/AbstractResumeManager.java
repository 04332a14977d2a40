/*
 * Holds the state for the app-resume open ad. It is a lazily created, process-wide singleton, and
 * that instance is always a ResumeLoadManager. The state covers the loaded ad, its load time, the
 * fetch and show flags, the skip switches and the excluded-activity list, which the subclass reads
 * and writes.
 */
package app.resume;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class AbstractResumeManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static volatile AbstractResumeManager instance;
    public WeakReference activityRef;
    public AppOpenAd appOpenAd = null;
    public boolean isShowingAd = false;
    public final long timeout = 2000;
    public long loadTimeMs = 0;
    public boolean resumeEnabled = true;
    public boolean interstitialShowing = false;
    public boolean adResumeDisabled = false;
    public boolean isFetching = false;
    public final ArrayList excludedActivities = new ArrayList<>();

    /**
     * The synchronized method and the class lock both guard creation. The first caller creates the
     * instance, and every later caller gets the same one.
     */
    public static synchronized AbstractResumeManager getInstance() {
        AbstractResumeManager abstractResumeManager;
        synchronized (AbstractResumeManager.class) {
            if (instance == null) {
                instance = new ResumeLoadManager();
            }
            abstractResumeManager = instance;
        }
        return abstractResumeManager;
    }

    public boolean isAdAvailable() {
        // 4 * 3600000 ms is 14,400,000 ms, which is four hours. An ad loaded at time T counts as
        // available until T plus four hours.
        boolean z = System.currentTimeMillis() - this.loadTimeMs < 4 * 3600000;
        Log.d("AppResumeManager", "isAdAvailable: " + z + " " + (this.appOpenAd != null));
        return this.appOpenAd != null && z;
    }
}
