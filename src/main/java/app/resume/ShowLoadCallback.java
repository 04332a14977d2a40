/*
 * Handles the result of a ResumeAdManager load. On success it stores the ad with its load time and
 * shows it; on failure it closes the manager's dialog. In both cases the last step is skipped once
 * resumeHandled is set.
 */
package app.resume;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.analytics2.AdsLogEventManager;

public final class ShowLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final ResumeAdManager manager;

    public ShowLoadCallback(ResumeAdManager resumeAdManager) {
        this.manager = resumeAdManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        android.util.Log.d("AppShowResumeManager", "onAdFailedToLoad: resume");
        this.manager.getClass();
        AdsLogEventManager.logUserAdsEvent(null, "show_resume", "openAd", "ad_load_fail", null, 0.0d, "");
        // Once resumeHandled is set, a failure only logs, and the handler and dialog are left
        // alone.
        if (this.manager.resumeHandled) {
            Log.e("AppShowResumeManager", "onAdFailedToLoad: splash timeout");
            return;
        }
        Handler handler = this.manager.handler;
        // Passing null removes every pending callback and message on the manager's handler.
        handler.removeCallbacksAndMessages(null);
        this.manager.dismissDialog();
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AppOpenAd appOpenAd2 = appOpenAd;
        super.onAdLoaded(appOpenAd2);
        android.util.Log.d("AppShowResumeManager", "onAdLoaded: ");
        this.manager.getClass();
        AdsLogEventManager.logUserAdsEvent(null, "show_resume", "openAd", "ad_load_success", null, 0.0d, "");
        Handler handler = this.manager.handler;
        // Pending handler work is cancelled before the ad is stored, even when resumeHandled later
        // stops the show.
        handler.removeCallbacksAndMessages(null);
        this.manager.appOpenAd = appOpenAd2;
        appOpenAd2.setOnPaidEventListener(new OpenAdPaidListener(this, appOpenAd2, 1));
        this.manager.loadTimeMs = System.currentTimeMillis();
        if (this.manager.resumeHandled) {
            return;
        }
        this.manager.showAdIfAvailable();
    }
}
