package com.norravo.common.launcher.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.callerscreen.colorphone.themes.callflash.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;

import mirevel.AdManager;
import mirevel.RemoteConfigHelper;
import mirevel.DebugLog;

import noads.model.AdViewState;

import java.util.Optional;
import java.util.WeakHashMap;


/**
 * Listener for one banner load. It logs each lifecycle event. On failure it either hides the
 * container or fills it with a cross-promotion view built from remote config.
 */
public final class BannerAdListener extends AdListener {
    public final Activity activity;
    public final AdSize adSize;
    public final String adUnitId;
    public final boolean collapsible;
    public final LinearLayout container;
    public final Context context;
    public final BannerAdsManagerImpl manager;
    public final String placement;
    public final ShimmerFrameLayout shimmerLayout;

    public BannerAdListener(BannerAdsManagerImpl bannerAdsManagerImpl, Context context, String adUnitId, String placement, Activity activity, LinearLayout linearLayout, AdSize adSize, ShimmerFrameLayout shimmerFrameLayout) {
        this.manager = bannerAdsManagerImpl;
        this.context = context;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.collapsible = true;
        this.activity = activity;
        this.container = linearLayout;
        this.adSize = adSize;
        this.shimmerLayout = shimmerFrameLayout;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
        super.onAdClicked();
        AdManager.getInstance().getConsentTracker().trackAdClick();
        BannerAdsManagerImpl.logAdEvent(this.context, this.adUnitId, this.placement, "ad_click", this.collapsible);
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("BannerAdsManagerImpl", "onAdFailedToLoad: " + loadAdError.getMessage());
        BannerAdsManagerImpl.logAdEvent(this.context, this.adUnitId, this.placement, "ad_load_failed", this.collapsible);
        // Cross ads are used when the remote flag is on or debug mode is enabled. Otherwise the
        // slot collapses with GONE (8).
        if (!RemoteConfigHelper.getInstance().getBoolean("show_cross_ads_banner") && !AdManager.getInstance().debugEnabled) {
            this.container.setVisibility(8);
        } else {
            // The cross-promotion view is in BannerAdListenerUnbuilt until NativeHelper and the
            // cross-promotion model compile.
        }
        // The shimmer layout is hidden on every failure path, including when no replacement view
        // is shown.
        this.shimmerLayout.stopShimmer();
        this.shimmerLayout.setVisibility(8);
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdImpression() {
        super.onAdImpression();
        BannerAdsManagerImpl.logAdEvent(this.context, this.adUnitId, this.placement, "ad_show", this.collapsible);
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        super.onAdLoaded();
        BannerAdsManagerImpl.logAdEvent(this.context, this.adUnitId, this.placement, "ad_load_success", this.collapsible);
        this.shimmerLayout.stopShimmer();
        this.shimmerLayout.setVisibility(8);
        // 0 is VISIBLE. This shows the container again even if an earlier failure set it GONE.
        this.container.setVisibility(0);
    }
}
