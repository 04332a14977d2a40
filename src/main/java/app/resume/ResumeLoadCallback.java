/*
 * Receives the result of a resume-ad fetch started by ResumeLoadManager.fetchAd, stores it in that
 * manager and logs load success or failure.
 */
package app.resume;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.analytics2.AdsLogEventManager;

public final class ResumeLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final ResumeLoadManager manager;

    public ResumeLoadCallback(ResumeLoadManager resumeLoadManager) {
        this.manager = resumeLoadManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing isFetching lets the next fetchAd call try again; the manager gets no ad from
        // this attempt.
        this.manager.isFetching = false;
        Log.d("AppLoadResumeManager", "onAppOpenAdFailedToLoad message " + loadAdError.getMessage());
        AdsLogEventManager.logUserAdsEvent(null, "on_resume", "openAd", "ad_load_fail", null, 0.0d, "");
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        Log.d("AppLoadResumeManager", "onAppOpenAdLoaded");
        this.manager.appOpenAd = appOpenAd;
        appOpenAd.setOnPaidEventListener(new OpenAdPaidListener(this, appOpenAd, 0));
        this.manager.isFetching = false;
        // Stamping the load time starts the four-hour window that isAdAvailable checks.
        this.manager.loadTimeMs = System.currentTimeMillis();
        AdsLogEventManager.logUserAdsEvent(null, "on_resume", "openAd", "ad_load_success", null, 0.0d, "");
    }
}
