/*
 * Relays the full-screen events of one open-app ad to AppOpenManager. Each event is logged under
 * the ad unit id, and the manager's shared ad and isShowing state are updated before the
 * caller-supplied callback hears of it.
 */
package app.resume;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.analytics2.AdsLogEventManager;

public final class OpenAppFullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final String adUnitId;
    public final AppOpenManager manager;

    public OpenAppFullScreenCallback(AppOpenManager appOpenManager, String str, Activity activity) {
        this.manager = appOpenManager;
        this.adUnitId = str;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AppOpenManager appOpenManager = this.manager;
        AdsLogEventManager.logUserAdsEvent(appOpenManager.application, "open_app", "openAd", "ad_click", this.adUnitId, 0.0d, "");
        Activity activity = this.activity;
        // Without an activity, only the event log above runs; the per-activity click log and the
        // caller callback are skipped. Clicks are forwarded even when callbackEnabled is false.
        if (activity != null) {
            AdsLogEventManager.logUserClickAd(activity, this.adUnitId);
            FullScreenContentCallback fullScreenContentCallback = appOpenManager.fullScreenCallback;
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdClicked();
            }
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenManager appOpenManager = this.manager;
        // Dropping the ad makes isAdAvailable false, so the next loadAd fetches a new one.
        appOpenManager.appOpenAd = null;
        appOpenManager.isShowing = false;
        FullScreenContentCallback fullScreenContentCallback = appOpenManager.fullScreenCallback;
        if (fullScreenContentCallback != null && appOpenManager.callbackEnabled) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
            // Clearing the flag keeps the caller from getting a second dismissal, such as one from
            // loadAd running past the end of the unit list.
            appOpenManager.callbackEnabled = false;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager appOpenManager = this.manager;
        AdsLogEventManager.logUserAdsEvent(appOpenManager.application, "open_app", "openAd", "ad_show_fail", this.adUnitId, 0.0d, "");
        FullScreenContentCallback fullScreenContentCallback = appOpenManager.fullScreenCallback;
        if (fullScreenContentCallback != null && appOpenManager.callbackEnabled) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(adError);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenManager appOpenManager = this.manager;
        FullScreenContentCallback fullScreenContentCallback = appOpenManager.fullScreenCallback;
        if (fullScreenContentCallback != null && appOpenManager.callbackEnabled) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
        // isShowing stays true until dismissal. ResumeLoadManager reads it so it does not show its
        // own ad on top of this one.
        appOpenManager.isShowing = true;
        appOpenManager.appOpenAd = null;
    }
}
