/*
 * Follows the lifecycle of one banner AdView and logs each callback as an analytics event through
 * BannerAdsManagerImpl.logAdEvent. Both load success and load failure stop and hide the shimmer
 * placeholder. On failure the container is hidden, unless the remote flag show_cross_ads_banner or
 * debug mode is on. In that case a cross-promotion view is built from a JSON model read from
 * remote config, or from the manager's fallbackAdModel, and swapped into the container. The text,
 * button and background colours are read from the shared manager's fields, which configure sets.
 */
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

import com.norravo.common.launcher.ads.nativead.NativeHelper;
import androidx.core.view.ViewCompat;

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


public final class BannerAdListener extends AdListener {
    public final Activity activity;
    public final AdSize adSize;
    public final String adUnitId;
    /**
     * The constructor always sets this to true, so every event logged here is tagged collapsible.
     */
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
        // A click is reported to the consent tracker before it is logged.
        AdManager.getInstance().getConsentTracker().trackAdClick();
        BannerAdsManagerImpl.logAdEvent(this.context, this.adUnitId, this.placement, "ad_click", this.collapsible);
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("BannerAdsManagerImpl", "onAdFailedToLoad: " + loadAdError.getMessage());
        BannerAdsManagerImpl.logAdEvent(this.context, this.adUnitId, this.placement, "ad_load_failed", this.collapsible);
        // Without the remote flag and outside debug mode, the container is simply hidden (8 is
        // View.GONE).
        if (!RemoteConfigHelper.getInstance().getBoolean("show_cross_ads_banner") && !AdManager.getInstance().debugEnabled) {
            this.container.setVisibility(8);
        } else {
            // Replace the failed banner with a cross-promotion ad
            View view;
            AdViewState model;
            try {
                // An empty adModelKey falls back to the fixed key no_ads_model, and configure
                // always resets the key to empty.
                String modelKey = TextUtils.isEmpty(this.manager.adModelKey) ? "no_ads_model" : this.manager.adModelKey;
                // CrossAdsModelType carries the generic type Gson needs to build an AdViewState.
                // Malformed JSON throws, and the catch below turns that into a null model.
                model = (AdViewState) new Gson().fromJson(RemoteConfigHelper.getInstance().getString(modelKey), new CrossAdsModelType());
            } catch (Exception e) {
                Log.w("BannerAdsManagerImpl", "applyNative: ", e);
                model = null;
            }
            // A missing or unparsable remote model falls back to the one given to configure. If
            // that is null too, nothing is added to the container.
            if (model == null) {
                model = this.manager.fallbackAdModel;
            }
            if (model != null) {
                // Types 1 and 3 become a full-size image and type 2 an icon-and-text layout. Any
                // other type builds no view and leaves the container as it is.
                switch (model.getType()) {
                    case 1:
                    case 3:
                        ImageView imageView = new ImageView(this.activity);
                        view = imageView;
                        // The view is sized to the adaptive banner's pixel size so it fills the
                        // banner's slot.
                        view.setLayoutParams(new LinearLayout.LayoutParams(this.adSize.getWidthInPixels(this.activity), this.adSize.getHeightInPixels(this.activity)));
                        if (model.getType() == 3) {
                            // This is the ratio of width to height in dp. For example, 360 by 56
                            // gives about 6.43, and BestMatchImageConsumer loads the asset whose
                            // ratio is nearest to it.
                            float width = (float) this.adSize.getWidth() / this.adSize.getHeight();
                            Optional.ofNullable(model.getAssets()).ifPresent(new BestMatchImageConsumer(this.manager, width, imageView, 0));
                        } else {
                            // Type 1 loads only the first image url, with the manager's
                            // placeholder if one is set.
                            Optional.ofNullable(model.getImageUrls()).ifPresent(new AdAssetConsumer(0, this.manager, view));
                        }
                        NativeHelper.setOnClickAction(this.activity, view, model, this.placement, "banner");
                        break;
                    case 2:
                        view = LayoutInflater.from(this.activity).inflate(R.layout.cross_banner_layout, this.container, false);
                        DebugLog.logDebug("BannerAdsManagerImpl", "updateCrossAds: size " + this.adSize.getWidth() + " " + this.adSize.getHeight());
                        view.setLayoutParams(new LinearLayout.LayoutParams(this.adSize.getWidthInPixels(this.activity), this.adSize.getHeightInPixels(this.activity)));
                        ImageView iconView = (ImageView) view.findViewById(R.id.ad_app_icon);
                        TextView headlineView = (TextView) view.findViewById(R.id.ad_headline);
                        TextView bodyView = (TextView) view.findViewById(R.id.ad_body);
                        TextView callToActionView = (TextView) view.findViewById(R.id.ad_call_to_action);
                        // Each colour is applied only when configure supplied a non-null value;
                        // otherwise the layout's own styling stays.
                        if (this.manager.textColor != null) {
                            headlineView.setTextColor(this.manager.textColor.intValue());
                            bodyView.setTextColor(this.manager.textColor.intValue());
                        }
                        if (this.manager.buttonTintColor != null) {
                            ColorStateList tintList = ColorStateList.valueOf(this.manager.buttonTintColor);
                            ViewCompat.setBackgroundTintList(callToActionView, tintList);
                        }
                        if (this.manager.buttonTextColor != null) {
                            callToActionView.setTextColor(this.manager.buttonTextColor.intValue());
                        }
                        // The icon is skipped for a null url, but the headline and body are always
                        // set, even when they are null.
                        if (model.getIconUrl() != null) {
                            Glide.with(iconView).load(model.getIconUrl()).into(iconView);
                        }
                        headlineView.setText(model.getHeadline());
                        bodyView.setText(model.getBody());
                        if (model.getCallToAction() != null) {
                            callToActionView.setText(model.getCallToAction());
                        }
                        NativeHelper.setOnClickAction(this.activity, view, model, this.placement, "banner");
                        break;
                    default:
                        view = null;
                        break;
                }
                if (view != null) {
                    if (this.manager.backgroundColor != null) {
                        view.setBackgroundColor(this.manager.backgroundColor);
                    }
                    // Destroys the failed AdView and empties the container so the replacement
                    // becomes its only child.
                    BannerAdsManagerImpl.destroyAdViews(this.container);
                    this.container.addView(view);
                }
            }
        }
        // The shimmer stops on every failure path, including when no replacement view was built.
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
        // Makes the container visible once an ad has arrived (0 is View.VISIBLE).
        this.container.setVisibility(0);
    }
}
