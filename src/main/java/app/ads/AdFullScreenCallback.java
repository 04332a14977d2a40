/*
 * Routes Google Mobile Ads full-screen events for rewarded, interstitial and splash ads to app
 * callbacks, analytics logs and shared state. Each event switches on variant and reads or writes
 * fields on the AdManager (splashActive, hasPendingDismiss, splashPending, interstitialAd,
 * loadingDialog). It also toggles the interstitialShowing and adResumeDisabled flags on the
 * AbstractResumeManager singleton. AdManager.showSplash creates it with variant 2 and
 * showInterstitial with variant 1. The rewarded variant 0 works with a RewardShowState target and
 * an AdManager2 reached through it.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads2.RewardedAdHolder;
import app.analytics2.AdsLogEventManager;
import app.ads.callback.AdCallback;
import app.resume.AbstractResumeManager;

/**
 * One callback serves three ad kinds chosen by variant, and target and ad change type with it. For
 * 0, target is a RewardShowState and ad is a RewardedAd. For 1, target is an AdCallback and ad is an
 * InterstitialAd. For any other value, target is an AdCallback and ad is the ad unit id String. A
 * mismatched pair throws ClassCastException on the first event that casts it.
 */
public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final int variant;
    /**
     * Typed by variant as the class comment describes. It may be null; each branch then skips the
     * app callback but still logs and updates shared state.
     */
    public final Object target;
    
    public final AdManager manager;
    public final Context context;
    public final String screenName;
    public final Object ad;

    // variant 0 = Rewarded, 1 = Interstitial, 2 = Splash
    public AdFullScreenCallback(AdManager manager, Object adCallback, Context context, String screenName, Object ad, int variant) {
        super();
        this.variant = variant;
        this.manager = manager;
        this.target = adCallback;
        this.context = context;
        this.screenName = screenName;
        this.ad = ad;
    }

    @Override
    public final void onAdClicked() {
        switch (variant) {
            case 0 -> {
                super.onAdClicked();
                // A click during an active splash sets adResumeDisabled on the
                // AbstractResumeManager singleton; this class only ever sets that flag.
                if (manager.splashActive) {
                    AbstractResumeManager.getInstance().adResumeDisabled = true;
                }
                if (target != null) {
                    Log.d("CustomAds", "onAdClicked: ");
                    ((AdCallback) ((RewardShowState) target).a).onAdClicked();
                }
                // Variant 0 casts context to Activity for logging, so a non-Activity context
                // throws ClassCastException here.
                AdsLogEventManager.logUserClickAd(((Activity) context), ((RewardedAd) ad).getAdUnitId());
                AdsLogEventManager.logUserAdsEvent(((Activity) context), screenName, "reward", "ad_click", ((RewardedAd) ad).getAdUnitId(), 0.0, "");
            }
            case 1 -> {
                super.onAdClicked();
                if (manager.splashActive) {
                    AbstractResumeManager.getInstance().adResumeDisabled = true;
                }
                if (target != null) {
                    ((AdCallback) target).onAdClicked();
                }
                AdsLogEventManager.logUserClickAd(context, ((InterstitialAd) ad).getAdUnitId());
                AdsLogEventManager.logUserAdsEvent(context, screenName, "interstitial", "ad_click", ((InterstitialAd) ad).getAdUnitId(), 0.0, "");
            }
            default -> {
                super.onAdClicked();
                if (target != null) {
                    ((AdCallback) target).onAdClicked();
                }
                // The splash branch logs through manager.appContext with the String unit id. It
                // logs this event before the click counter call, the reverse of the other two
                // branches.
                AdsLogEventManager.logUserAdsEvent(manager.appContext, screenName, "interstitial", "ad_click", (String) ad, 0.0, "");
                if (manager.splashActive) {
                    AbstractResumeManager.getInstance().adResumeDisabled = true;
                }
                AdsLogEventManager.logUserClickAd(manager.appContext, (String) ad);
            }
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (variant) {
            case 0 -> {
                super.onAdDismissedFullScreenContent();
                // The order is: onNextAction on the callback, clear the holder's rewardedAd,
                // dismiss the loading dialog, then refetch only when d holds true. A null d would
                // throw NullPointerException on unboxing.
                if (target != null) {
                    Log.d("CustomAds", "onRewardedAdClosed: ");
                    ((AdCallback) ((RewardShowState) target).a).onNextAction();
                    ((RewardedAdHolder) ((RewardShowState) target).b).rewardedAd = null;
                    AdManager2 manager2 = (AdManager2) ((RewardShowState) target).g;
                    Activity resumedActivity = (Activity) ((RewardShowState) target).c;
                    manager2.adManager.dismissDialog(resumedActivity);
                    if ((Boolean) ((RewardShowState) target).d) {
                        ((RewardedAdHolder) ((RewardShowState) target).b).fetchAd(resumedActivity, (String) ((RewardShowState) target).e, (String) ((RewardShowState) target).f);
                    }
                }
                // Variant 0 clears interstitialShowing after all callback work, even when target
                // is null.
                AbstractResumeManager.getInstance().interstitialShowing = false;
            }
            case 1 -> {
                super.onAdDismissedFullScreenContent();
                // Interstitial dismissal clears the showing flag before the callbacks run, so they
                // already see it as false.
                AbstractResumeManager.getInstance().interstitialShowing = false;
                if (target != null) {
                    // With hasPendingDismiss set, onNextAction is held back but onAdClosed still
                    // fires. When the target is an AdCallbackWrapper, that close triggers its
                    // refetch or clear.
                    if (!manager.hasPendingDismiss) {
                        ((AdCallback) target).onNextAction();
                    }
                    ((AdCallback) target).onAdClosed();
                }
                // The dialog is dismissed directly here, not through dismissDialog, so there is no
                // destroyed-activity check and no exception catch.
                if (manager.loadingDialog != null) {
                    manager.loadingDialog.dismiss();
                }
                Log.e("AppsGenzAdmob", "onAdDismissedFullScreenContent");
            }
            default -> {
                Log.d("AppsGenzAdmob", " Splash:onAdDismissedFullScreenContent ");
                AbstractResumeManager.getInstance().interstitialShowing = false;
                // Dropping the splash ad means a later showSplash call goes straight to
                // onNextAction until a new ad is stored.
                manager.interstitialAd = null;

                if (target != null) {
                    if (!manager.hasPendingDismiss) {
                        ((AdCallback) target).onNextAction();
                    }
                    ((AdCallback) target).onAdClosed();
                    // In the splash path, context must be a FragmentActivity.
                    manager.dismissDialog(((FragmentActivity) context));
                }
                // Clearing splashPending makes showStartAds return at once until showSplash sets
                // it again.
                manager.splashPending = false;
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (variant) {
            case 0 -> {
                super.onAdFailedToShowFullScreenContent(adError);
                // Variant 0 only logs and reports the failure. It leaves interstitialShowing and
                // the rewarded holder unchanged.
                AdsLogEventManager.logUserAdsEvent(((Activity) context), screenName, "reward", "ad_show_fail", ((RewardedAd) ad).getAdUnitId(), 0.0, "");
                // Rewarded show failures reach RewardShowState.a with the integer error code, not an AdError.
                if (target != null) {
                    ((RewardShowState) target).a((adError.getCode()));
                }
            }
            case 1 -> {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.e("AppsGenzAdmob", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                AdsLogEventManager.logUserAdsEvent(context, screenName, "interstitial", "ad_show_fail", ((InterstitialAd) ad).getAdUnitId(), 0.0, "");

                if (target != null) {
                    ((AdCallback) target).onAdFailedToShow(adError);
                    // The failure is reported before onNextAction, and the next action is skipped
                    // while hasPendingDismiss is set.
                    if (!manager.hasPendingDismiss) {
                        ((AdCallback) target).onNextAction();
                    }
                    if (manager.loadingDialog != null) {
                        manager.loadingDialog.dismiss();
                    }
                }
            }
            default -> {
                Log.e("AppsGenzAdmob", "Splash onAdFailedToShowFullScreenContent: " + adError.getMessage());
                AdsLogEventManager.logUserAdsEvent(manager.appContext, screenName, "interstitial", "ad_show_fail", (String) ad, 0.0, "");
                // The splash branch clears its ad and pending flag before any callback runs, and
                // does so even with a null target.
                manager.interstitialAd = null;
                manager.splashPending = false;
                if (target != null) {
                    ((AdCallback) target).onAdFailedToShow(adError);
                    if (!manager.hasPendingDismiss) {
                        ((AdCallback) target).onNextAction();
                    }
                    if (manager.loadingDialog != null) {
                        manager.loadingDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public final void onAdImpression() {
        switch (variant) {
            // Every variant only calls the base implementation.
            case 2 -> super.onAdImpression();
            default -> super.onAdImpression();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (variant) {
            case 0 -> {
                super.onAdShowedFullScreenContent();
                // Showing a rewarded ad marks interstitialShowing and starts loading the next
                // rewarded ad. It uses manager.screenName as the unit id, which loadRewarded
                // stored on the previous load.
                AbstractResumeManager.getInstance().interstitialShowing = true;
                manager.loadRewarded(((Activity) context), manager.screenName, screenName);
            }
            case 1 -> {
                super.onAdShowedFullScreenContent();
                Log.e("AppsGenzAdmob", "onAdShowedFullScreenContent ");
                // The show time is saved in milliseconds under
                // KEY_LAST_IMPRESSION_INTERSTITIAL_TIME via apply, which writes to disk in the
                // background.
                SharedPreferences settingPref = context.getSharedPreferences("appsgenz_ad_pref", Context.MODE_PRIVATE);
                settingPref.edit().putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply();
                AbstractResumeManager.getInstance().interstitialShowing = true;
                if (target != null) {
                    ((AdCallback) target).onAdShowed();
                }
            }
            default -> {
                Log.d("AppsGenzAdmob", " Splash:onAdShowedFullScreenContent ");
                AbstractResumeManager.getInstance().interstitialShowing = true;
                // Clearing splashPending once the splash is on screen stops showStartAds from
                // showing it a second time.
                manager.splashPending = false;

                if (target != null) {
                    ((AdCallback) target).onAdShowed();
                }
            }
        }
    }

}
