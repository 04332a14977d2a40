/*
 * Full-screen callback shared by several owners; mode chooses how owner and context are cast. Mode
 * 0 is for ResumeLoadManager, 1 for AppOpenManager and 2 for ResumeAdManager. Mode 3, set only by
 * the mediation constructor, is for a MediationInterstitialListener with its adapter. Modes 0 and
 * 2 log under their own event group and update only their own ad and isShowingAd. Mode 1 also
 * forwards to the AppOpenManager caller callback, gated by callbackEnabled. Mode 3 only relays
 * open and close to the mediation listener.
 */
package app.resume;

import android.app.Activity;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import app.analytics2.AdsLogEventManager;

public final class ResumeFullScreenCallback extends FullScreenContentCallback {
    public final int mode;
    public final Object context;
    public final Object owner;

    /**
     * context must be an Activity or null, and owner must match mode, because every handler casts
     * both by mode. A mismatch throws ClassCastException when the event arrives.
     */
    public ResumeFullScreenCallback(int i, Activity activity, Object obj) {
        this.mode = i;
        this.context = activity;
        this.owner = obj;
    }

    /**
     * Mode 3 falls to every default branch. Clicks and show failures go only to the base class,
     * while open and close reach the listener together with this adapter.
     */
    public ResumeFullScreenCallback(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.mode = 3;
        this.context = abstractAdViewAdapter;
        this.owner = mediationInterstitialListener;
    }

    @Override
    public final void onAdClicked() {
        switch (this.mode) {
            case 0:
                super.onAdClicked();
                ((ResumeLoadManager) this.owner).getClass();
                AdsLogEventManager.logUserAdsEvent(null, "on_resume", "openAd", "ad_click", null, 0.0d, "");
                AdsLogEventManager.logUserClickAd((Activity) this.context, null);
                return;
            case 1:
                super.onAdClicked();
                Activity activity = (Activity) this.context;
                // With no activity, nothing is logged and the caller callback is not told of the
                // click.
                if (activity != null) {
                    AppOpenManager appOpenManager = (AppOpenManager) this.owner;
                    appOpenManager.getClass();
                    AdsLogEventManager.logUserAdsEvent(activity, "open_app", "openAd", "ad_click", null, 0.0d, "");
                    AdsLogEventManager.logUserClickAd(activity, null);
                    FullScreenContentCallback fullScreenContentCallback = appOpenManager.fullScreenCallback;
                    if (fullScreenContentCallback != null) {
                        fullScreenContentCallback.onAdClicked();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                super.onAdClicked();
                ((ResumeAdManager) this.owner).getClass();
                AdsLogEventManager.logUserAdsEvent(null, "show_resume", "openAd", "ad_click", null, 0.0d, "");
                AdsLogEventManager.logUserClickAd((Activity) this.context, null);
                return;
            default:
                super.onAdClicked();
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0:
                // The resume ad is dropped and a new fetch starts at once, so another ad can be
                // loading before the next return to the foreground.
                ResumeLoadManager resumeLoadManager = (ResumeLoadManager) this.owner;
                resumeLoadManager.appOpenAd = null;
                resumeLoadManager.isShowingAd = false;
                resumeLoadManager.fetchAd();
                return;
            case 1:
                AppOpenManager appOpenManager = (AppOpenManager) this.owner;
                appOpenManager.appOpenAd = null;
                appOpenManager.isShowing = false;
                FullScreenContentCallback fullScreenContentCallback = appOpenManager.fullScreenCallback;
                // Only one dismissal reaches the caller per cycle, because the flag is cleared
                // after forwarding.
                if (fullScreenContentCallback != null && appOpenManager.callbackEnabled) {
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                    appOpenManager.callbackEnabled = false;
                    return;
                }
                return;
            case 2:
                // Unlike mode 0, no new fetch starts here.
                ResumeAdManager resumeAdManager = (ResumeAdManager) this.owner;
                resumeAdManager.appOpenAd = null;
                resumeAdManager.isShowingAd = false;
                return;
            default:
                ((MediationInterstitialListener) this.owner).onAdClosed((AbstractAdViewAdapter) this.context);
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0:
                ((ResumeLoadManager) this.owner).getClass();
                // A failure to show only logs; the owner keeps its ad and flags as they were.
                AdsLogEventManager.logUserAdsEvent(null, "on_resume", "openAd", "ad_show_fail", null, 0.0d, "");
                return;
            case 1:
                AppOpenManager appOpenManager = (AppOpenManager) this.owner;
                Activity activity = (Activity) this.context;
                appOpenManager.getClass();
                AdsLogEventManager.logUserAdsEvent(activity, "open_app", "openAd", "ad_show_fail", null, 0.0d, "");
                FullScreenContentCallback fullScreenContentCallback = appOpenManager.fullScreenCallback;
                if (fullScreenContentCallback != null && appOpenManager.callbackEnabled) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(adError);
                    return;
                }
                return;
            case 2:
                ((ResumeAdManager) this.owner).getClass();
                AdsLogEventManager.logUserAdsEvent(null, "show_resume", "openAd", "ad_show_fail", null, 0.0d, "");
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.mode) {
            case 0:
                ResumeLoadManager resumeLoadManager = (ResumeLoadManager) this.owner;
                resumeLoadManager.getClass();
                // isShowingAd stays true until dismissal. Clearing appOpenAd makes isAdAvailable
                // false, so the manager's next start fetches rather than reshowing this ad.
                resumeLoadManager.isShowingAd = true;
                resumeLoadManager.appOpenAd = null;
                return;
            case 1:
                AppOpenManager appOpenManager = (AppOpenManager) this.owner;
                FullScreenContentCallback fullScreenContentCallback = appOpenManager.fullScreenCallback;
                if (fullScreenContentCallback != null && appOpenManager.callbackEnabled) {
                    fullScreenContentCallback.onAdShowedFullScreenContent();
                }
                // isShowing stays true until dismissal. ResumeLoadManager checks it and skips its
                // own resume ad while this one is on screen.
                appOpenManager.isShowing = true;
                appOpenManager.appOpenAd = null;
                return;
            case 2:
                ResumeAdManager resumeAdManager = (ResumeAdManager) this.owner;
                resumeAdManager.getClass();
                resumeAdManager.isShowingAd = true;
                resumeAdManager.appOpenAd = null;
                return;
            default:
                ((MediationInterstitialListener) this.owner).onAdOpened((AbstractAdViewAdapter) this.context);
                return;
        }
    }
}
