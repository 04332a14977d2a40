/*
 * Wraps another AdCallback for the interstitial holder flow and forwards each event to it, adding
 * follow-up work after a show ends. When the ad closes or fails to show, it does one of two things
 * depending on showNext: it asks the InterstitialAdHolder to fetch a new ad with its cached id for
 * the same screen, or it clears the holder's ad. AdManager.showInterstitial takes this wrapper,
 * and AdFullScreenCallback variant 1 makes it the target, so its calls arrive from full-screen ad
 * events. In the failure, close and next-action methods, every variant branch runs the same steps.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;

import app.ads2.InterstitialAdHolder;
import app.ads.callback.AdCallback;

public final class AdCallbackWrapper extends AdCallback {
    /**
     * The wrapped callback, which gets each forwarded event. fetchAdWithCachedId is handed this
     * inner callback, not the wrapper.
     */
    public final AdCallback callback;
    /**
     * After a close or a failed show, true makes the holder refetch and false clears its ad.
     */
    public final boolean showNext;
    public final InterstitialAdHolder config;
    public final Context context;
    public final String screenName;
    public final int variant;

    public AdCallbackWrapper(AdCallback callback, boolean showNext, InterstitialAdHolder config, Context context, String screenName, int variant) {
        super();
        this.variant = variant;
        this.callback = callback;
        this.showNext = showNext;
        this.config = config;
        this.context = context;
        this.screenName = screenName;
    }

    @Override
    public final void onAdClicked() {
        switch (variant) {
            case 0 -> callback.onAdClicked();
            case 1 -> callback.onAdClicked();
            default -> {
                // For variants other than 0 and 1, a null callback is skipped here.
                if (callback != null) {
                    callback.onAdClicked();
                }
            }
        }
    }

    @Override
    public final void onAdShowed() {
        switch (variant) {
            case 0 -> callback.onAdShowed();
            case 1 -> callback.onAdShowed();
            default -> {
                if (callback != null) {
                    callback.onAdShowed();
                }
            }
        }
    }

    @Override
    public final void onAdFailedToShow(AdError error) {
        switch (variant) {
            case 0 -> {
                Log.d("CustomAds", "onAdFailedToShow: ");
                // The caller hears of the failure before the holder refetches or clears, so the
                // new load starts only after the callback returns.
                callback.onAdFailedToShow(error);
                if (showNext) {
                    // The refetch reuses the context and screen name given at construction.
                    config.fetchAdWithCachedId(context, screenName, callback);
                } else {
                    config.setAd(null);
                }
            }
            case 1 -> {
                Log.d("CustomAds", "onAdFailedToShow: ");
                callback.onAdFailedToShow(error);
                if (showNext) {
                    config.fetchAdWithCachedId(context, screenName, callback);
                } else {
                    config.setAd(null);
                }
            }
            default -> {
                Log.d("CustomAds", "onAdFailedToShow: ");
                callback.onAdFailedToShow(error);
                if (showNext) {
                    config.fetchAdWithCachedId(context, screenName, callback);
                } else {
                    config.setAd(null);
                }
            }
        }
    }

    @Override
    public final void onAdClosed() {
        switch (variant) {
            case 0 -> {
                Log.d("CustomAds", "onAdClosed: ");
                // Closing forwards onAdClosed first. When AdFullScreenCallback drives this
                // wrapper, it has already sent onNextAction unless a dismiss was pending.
                callback.onAdClosed();
                if (showNext) {
                    config.fetchAdWithCachedId(context, screenName, callback);
                } else {
                    config.setAd(null);
                }
            }
            case 1 -> {
                Log.d("CustomAds", "onAdClosed: ");
                callback.onAdClosed();
                if (showNext) {
                    config.fetchAdWithCachedId(context, screenName, callback);
                } else {
                    config.setAd(null);
                }
            }
            default -> {
                Log.d("CustomAds", "onAdClosed: ");
                callback.onAdClosed();
                if (showNext) {
                    config.fetchAdWithCachedId(context, screenName, callback);
                } else {
                    config.setAd(null);
                }
            }
        }
    }

    @Override
    public final void onNextAction() {
        switch (variant) {
            case 0 -> {
                Log.d("CustomAds", "onNextAction: ");
                callback.onNextAction();
            }
            case 1 -> {
                Log.d("CustomAds", "onNextAction: ");
                callback.onNextAction();
            }
            default -> {
                Log.d("CustomAds", "onNextAction: ");
                callback.onNextAction();
            }
        }
    }
}
