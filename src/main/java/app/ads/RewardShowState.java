package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;

import app.ads.callback.AdCallback;
import app.ads2.RewardedAdHolder;

/**
 * What one rewarded show needs once it ends: a is the AdCallback, b the RewardedAdHolder, c the
 * Activity, d whether to load again afterwards, e the ad unit id, f the screen, g the AdManager2.
 */
public final class RewardShowState {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public RewardShowState(AdCallback callback, RewardedAdHolder holder, Activity activity, Boolean reload, String adUnitId, String screen, AdManager2 manager) {
        this.a = callback;
        this.b = holder;
        this.c = activity;
        this.d = reload;
        this.e = adUnitId;
        this.f = screen;
        this.g = manager;
    }

    /** The rewarded ad failed to show with this error code: no reward, the ad is dropped. */
    public final void a(int code) {
        RewardedAdHolder holder = (RewardedAdHolder) b;
        Activity activity = (Activity) c;
        holder.rewardedAd = null;
        ((AdManager2) g).adManager.dismissDialog(activity);
        ((AdCallback) a).onAdFailedToShow(new AdError(code, "Rewarded ad failed to show", "CustomAds"));
        if ((Boolean) d) {
            holder.fetchAd(activity, (String) e, (String) f);
        }
    }
}
