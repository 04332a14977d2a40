/*
 * Holds the app's shared ad state and drives loading and showing of interstitial, rewarded and
 * splash interstitial ads through the Google Mobile Ads SDK. Loads hand results to
 * InterstitialLoadCallback or RewardedLoadCallback. Shows attach an AdFullScreenCallback that
 * reads and resets this object's public flags. Splash shows and frequency-limited interstitial
 * shows both put up a LoadingAdsDialog and post an AdTaskRunner after 800 ms on a Handler;
 * dismissDialog and cancelPendingActions undo those. showSplash sets splashPending first, and
 * showStartAds finishes a request left pending while the app was not resumed.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.analytics2.AdsLogEventManager;
import app.billing.AppBillingClient;
import app.ads.callback.AdCallback;
import app.dialog.LoadingAdsDialog;

public final class AdManager {
    /**
     * Only one loading dialog is tracked; showSplash and showInterstitial dismiss the old one
     * before replacing it.
     */
    public LoadingAdsDialog loadingDialog;
    /**
     * The splash ad, read by showSplash and showStartAds; the splash variant of
     * AdFullScreenCallback nulls it when the splash ends or fails.
     */
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    /**
     * Counts showInterstitial calls that passed the frequency check; only every maxFailCount-th
     * such call shows an ad.
     */
    public int failCount = 0;
    public int maxFailCount = 3;
    public String screenName;
    public Context appContext;
    public boolean isShowing;
    /**
     * Per-unit ceiling, compared with the count stored under the unit id in setting_admod.pref.
     */
    public final int frequencyLimit = 100;
    public boolean splashActive = false;
    public boolean splashPending = false;
    public boolean adLoaded = false;
    /**
     * When set, AdFullScreenCallback withholds onNextAction after a dismissal or a failed show.
     */
    public boolean hasPendingDismiss = false;
    /**
     * Main-looper handler for the delayed splash show; it is reused and cleared of earlier posts
     * on each call.
     */
    public Handler showHandler;
    public Handler cancelHandler;

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static AdSize getAdSize(Activity activity, Boolean isInline, String adStyle) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = (float) outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in density-independent pixels: 1080 px at density 2.75 gives 392 after truncation.
        int adWidth = (int) (widthPixels / density);
        // isInline is a Boolean and is unboxed here, so null throws NullPointerException. adStyle
        // is read only when isInline is true and must then be non-null.
        if (isInline) {
            if (adStyle.equalsIgnoreCase("BANNER_INLINE_LARGE_STYLE")) {
                return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, adWidth);
            } else {
                // Inline sizes other than the large style are capped at a height of 50.
                return AdSize.getInlineAdaptiveBannerAdSize(adWidth, 50);
            }
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public final void dismissDialog(Activity activity) {
        try {
            // Dismissal is skipped once the activity is destroyed; any exception is logged and
            // swallowed.
            if (loadingDialog != null && loadingDialog.isShowing() && !activity.isDestroyed()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("AppsGenzAdmob", "dismissDialog error", e);
        }
    }

    /**
     * Handler for the delayed interstitial show from showInterstitial. cancelPendingActions clears
     * it, and showSplash calls that first.
     */
    public Handler handler;

    public final void cancelPendingActions() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void loadInterstitial(Context context, String adUnitId, String screenName, AdCallback adCallback) {
        // Loads only when there is no active purchase and this unit's stored count is below
        // frequencyLimit. Otherwise the callback gets onInterstitialLoaded(null) at once.
        if (!AppBillingClient.getInstance().hasActivePurchase()) {
            SharedPreferences settingPref = context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE);
            int count = settingPref.getInt(adUnitId, 0);
            if (count < frequencyLimit) {
                adCallback.onAdStartLoading();
                AdsLogEventManager.logUserAdsEvent(context, screenName, "interstitial", "ad_start_load", adUnitId, 0.0, "");
                InterstitialAd.load(context, adUnitId, buildAdRequest(), new InterstitialLoadCallback(context, adCallback, screenName, adUnitId));
                return;
            }
        }
        adCallback.onInterstitialLoaded(null);
    }

    public final void loadRewarded(Context context, String adUnitId, String screenName) {
        // The unit id is kept in screenName even when there is an active purchase.
        // AdFullScreenCallback variant 0 reads it back as the unit id for the next load.
        this.screenName = adUnitId;
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            return;
        }
        AdsLogEventManager.logUserAdsEvent(context, screenName, "reward", "ad_start_load", adUnitId, 0.0, "");
        RewardedAd.load(context, adUnitId, buildAdRequest(), new RewardedLoadCallback(this, context, screenName, adUnitId));
    }

    public final void showSplash(FragmentActivity activity, String splashId, AdCallback adCallback) {
        // Set first; the null-ad path below clears it again before onNextAction.
        splashPending = true;
        Log.d("AppsGenzAdmob", "onShowSplash: ");
        // Removes any delayed interstitial show still posted by showInterstitial before the splash
        // proceeds.
        cancelPendingActions();
        if (interstitialAd == null) {
            splashPending = false;
            adCallback.onNextAction();
            return;
        }
        final String adUnitId = interstitialAd.getAdUnitId();
        // Both listeners are attached before the resumed check, so they stay set even when the
        // show is deferred.
        interstitialAd.setOnPaidEventListener(new AdPaidEventListener(this, adUnitId, splashId));
        interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, adCallback, activity, splashId, adUnitId, 2));
        // The splash shows only while the lifecycle check for RESUMED passes. Otherwise
        // splashPending stays set, so the splash's return (showStartAds) shows it or moves on.
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            try {
                dismissDialog(activity);
                // If building or showing the dialog throws, the show is still scheduled, just
                // without a dialog.
                loadingDialog = new LoadingAdsDialog(activity, 1);
                loadingDialog.show();
            } catch (Exception e) {
                Log.e("AppsGenzAdmob", "show dialog error", e);
                loadingDialog = null;
            }
            if (showHandler == null) {
                showHandler = new Handler(Looper.getMainLooper());
            } else {
                showHandler.removeCallbacksAndMessages(null);
            }
            // The AdTaskRunner built with variant 0 runs 800 ms later on the main thread.
            showHandler.postDelayed(new AdTaskRunner(this, activity, adCallback, splashId, adUnitId, 0), 800);
        } else {
            Log.e("AppsGenzAdmob", "onShowSplash: fail on background");
        }

    }

    // Shows interstitial
    public final void showInterstitial(Context context, AdCallbackWrapper adCallbackWrapper, InterstitialAd interstitialAd, String screenName) {
        SharedPreferences settingPref = context.getSharedPreferences("setting.pref", Context.MODE_PRIVATE);
        if (settingPref.getBoolean("IS_FIRST_OPEN", false)) {
            context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
            context.getSharedPreferences("setting.pref", Context.MODE_PRIVATE).edit().putBoolean("IS_FIRST_OPEN", true).apply();
        } else {
            SharedPreferences limitPref = context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE);
            long firstTime = limitPref.getLong("KEY_FIRST_TIME", System.currentTimeMillis());
            // Once a day (86,400,000 ms) has passed since KEY_FIRST_TIME, setting_admod.pref is
            // cleared, resetting every unit's count, and the start time is stored again. A missing
            // start time defaults to now, so nothing resets then.
            if (System.currentTimeMillis() - firstTime >= 86400000L) {
                context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).edit().clear().apply();
                context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
            }
        }
        // The purchase and null-ad checks come after the time bookkeeping, so that bookkeeping
        // runs on every call.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            adCallbackWrapper.onNextAction();
            return;
        }
        if (interstitialAd == null) {
            adCallbackWrapper.onNextAction();
            return;
        }
        // The callback is attached before the frequency check, so it is set even when this call
        // skips the show.
        interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, adCallbackWrapper, context, screenName, interstitialAd, 1));
        String adUnitId = interstitialAd.getAdUnitId();
        SharedPreferences limitPref = context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE);
        int count = limitPref.getInt(adUnitId, 0);
        if (count < frequencyLimit) {
            // With maxFailCount 3, the first and second qualifying calls send onNextAction, the
            // third shows the ad, and the counter then restarts at 0.
            failCount++;
            if (failCount >= maxFailCount) {
                // If the RESUMED check fails, nothing is shown or scheduled: the caller gets
                // onNextAction, and failCount is still reset to 0.
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    try {
                        dismissDialog(((Activity) context));
                        loadingDialog = new LoadingAdsDialog(context, 1);
                        loadingDialog.setCancelable(false);
                        try {
                            // onAdShowed reaches the wrapper before the dialog appears. If either
                            // call throws, the caller moves on and nothing is scheduled.
                            adCallbackWrapper.onAdShowed();
                            loadingDialog.show();

                        } catch (Exception e) {
                            adCallbackWrapper.onNextAction();
                            return;
                        }
                    } catch (Exception e) {
                        loadingDialog = null;
                        e.printStackTrace();
                    }
                    // new Handler() binds to the calling thread's Looper, so this method must run
                    // on a thread that has one, such as the main thread.
                    handler = new Handler();
                    handler.postDelayed(new AdTaskRunner(this, context, adCallbackWrapper, interstitialAd, screenName), 800);
                } else {
                    adCallbackWrapper.onNextAction();
                }
                failCount = 0;
            } else {
                // Calls that skip the show also close any leftover loading dialog.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                adCallbackWrapper.onNextAction();
            }

        } else {
            adCallbackWrapper.onNextAction();
        }
    }

    /**
     * Called when the splash screen resumes. A splash show still pending from before goes on: with
     * no loaded interstitial the caller moves on through onNextAction.
     */
    public final void showStartAds(Activity activity, String screenName, AdCallback adCallback) {
        // Nothing is pending unless showSplash left splashPending set.
        if (!splashPending) {
            return;
        }
        if (interstitialAd == null || !adLoaded) {
            splashPending = false;
            dismissDialog(activity);
            adCallback.onNextAction();
            return;
        }
        this.screenName = screenName;
        // The full-screen callback set in showSplash handles this show and clears splashPending
        // once the ad appears.
        interstitialAd.show(activity);
    }
}
