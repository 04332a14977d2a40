package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdManager {
    public Dialog loadingDialog;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    /**
     * failCount gates interstitials: only every maxFailCount-th call that passes the frequency
     * check shows an ad. With 3, calls 1 and 2 go to onNextAction, call 3 shows and resets the
     * count to 0.
     */
    public int failCount = 0;
    public int maxFailCount = 3;
    public String screenName;
    public Context appContext;
    public boolean isShowing;
    /**
     * Per-unit counts are read from setting_admod.pref under the ad unit id. At 100 or more, that
     * unit is neither loaded nor shown.
     */
    public final int frequencyLimit = 100;
    public boolean splashActive = false;
    public boolean splashPending = false;
    public boolean adLoaded = false;
    public boolean hasPendingDismiss = false;
    public Handler showHandler;
    public Handler cancelHandler;

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * The width is converted to dp with truncation, e.g. 1080 px at density 2.75 gives 392 dp.
     * isInline is unboxed, so it must not be null. adStyle is read only for inline ads, and its
     * comparison ignores case.
     */
    public static AdSize getAdSize(Activity activity, Boolean isInline, String adStyle) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = (float) outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        if (isInline) {
            if (adStyle.equalsIgnoreCase("BANNER_INLINE_LARGE_STYLE")) {
                return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, adWidth);
            } else {
                // Inline ads without the large style have their maximum height capped at 50.
                return AdSize.getInlineAdaptiveBannerAdSize(adWidth, 50);
            }
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Dismissing is skipped for a destroyed activity. Any exception from the dialog is logged,
     * never thrown.
     */
    public final void dismissDialog(Activity activity) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing() && !activity.isDestroyed()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("AppsGenzAdmob", "dismissDialog error", e);
        }
    }

    public Handler handler;

    public final void cancelPendingActions() {
        if (handler != null) {
            // A null token removes every pending callback and message on handler. showHandler is
            // not touched here.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Called when the splash screen resumes. A splash show still pending from before goes on: with
     * no loaded interstitial the caller moves on through onNextAction.
     */
    public final void showStartAds(Activity activity, String screenName, app.ads.callback.AdCallback adCallback) {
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
        interstitialAd.show(activity);
    }
}
