/*
 * Layout that inflates a banner container with a shimmer placeholder and loads AdMob banners into
 * it, either inline-sized or collapsible. Both load methods read the shared ad manager. When the
 * billing client reports an active purchase, they hide both views and request nothing. Otherwise
 * they show the shimmer, size it to the chosen ad height, build an AdView and start the request
 * with a BannerAdListener that receives the shimmer, the container and the view. Exceptions while
 * setting up the request are caught and printed, so callers never see them.
 */
package com.ads.control.ads.bannerAds;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callerscreen.colorphone.themes.callflash.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.BannerAdListener;
import app.ads.AdManager;
import app.ads.AdManager2;

import app.ads.callback.AdCallback;

import app.billing.AppBillingClient;

import app.analytics2.AdsLogEventManager;

public class BannerAdsView extends RelativeLayout {
    public BannerAdsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.layout_banner_control, this);
    }

    public final void loadInlineBanner(Activity activity, String ID, String placement, AdCallback callback) {
        AdManager ads = AdManager2.getInstance().adManager;
        // Calling getClass dereferences the manager, so a null adManager throws
        // NullPointerException here before any view is touched.
        ads.getClass();
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.banner_container);
        final ShimmerFrameLayout shimmerContainerBanner = (ShimmerFrameLayout) findViewById(R.id.shimmer_container_banner);
        Boolean inlineAdaptive = false;
        // With an active purchase no ad is requested and the callback is never invoked from this
        // method; both the placeholder and the container are hidden.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            shimmerContainerBanner.stopShimmer();
            shimmerContainerBanner.setVisibility(GONE);
            frameLayout.setVisibility(GONE);

        } else {
            shimmerContainerBanner.setVisibility(VISIBLE);
            shimmerContainerBanner.startShimmer();
            try {
                AdView mAdView = new AdView(activity);
                mAdView.setAdUnitId(ID);
                frameLayout.addView(mAdView);

                AdSize adSize = AdManager.getAdSize(activity, inlineAdaptive, "BANNER_INLINE_LARGE_STYLE");
                int heightInPixels = adSize.getHeight();
                // AdSize heights are in dp; multiplying by density and adding 0.5 before the int
                // cast rounds to pixels, e.g. 90 dp at density 2.75 gives 247.5 + 0.5 = 248 px.
                int heightInDp = (int) (heightInPixels * Resources.getSystem().getDisplayMetrics().density + 0.5f);
                ViewGroup.LayoutParams params = shimmerContainerBanner.getLayoutParams();
                // Only the shimmer's existing layout params are mutated; the container's height is
                // left as it is.
                params.height = heightInDp;

                mAdView.setAdSize(adSize);
                mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mAdView.setAdListener(new BannerAdListener(ads, shimmerContainerBanner, frameLayout, placement, ID, callback, mAdView));
                AdRequest adRequest = AdManager.buildAdRequest();

                mAdView.loadAd(adRequest);

                // The start-load event is logged only if every call above returned without
                // throwing, with a zero value and an empty extra string.
                AdsLogEventManager.logUserAdsEvent(ads.appContext, placement, "banner", "ad_start_load", ID, 0.0, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadCollapsibleBanner(Activity activity, String ID, AdCallback callback) {
        AdManager ads = AdManager2.getInstance().adManager;
        ads.getClass();
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.banner_container);
        final ShimmerFrameLayout shimmerContainerBanner = (ShimmerFrameLayout) findViewById(R.id.shimmer_container_banner);
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            shimmerContainerBanner.stopShimmer();
            shimmerContainerBanner.setVisibility(GONE);
            frameLayout.setVisibility(GONE);

        } else {
            // The shimmer is restarted only while the container has no children, so a reload over
            // an existing banner shows no placeholder.
            if (frameLayout.getChildCount() == 0) {
                shimmerContainerBanner.setVisibility(VISIBLE);
                shimmerContainerBanner.startShimmer();
            }
            try {
                AdView mAdView = new AdView(activity);
                mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdSize adSize = AdManager.getAdSize(activity, false, "");
                // Same dp-to-pixel rounding as the inline banner, applied to the size getAdSize
                // returns for non-adaptive mode with an empty style.
                int widthInDp = (int) (adSize.getHeight() * Resources.getSystem().getDisplayMetrics().density + 0.5f);
                ViewGroup.LayoutParams params = shimmerContainerBanner.getLayoutParams();
                params.height = widthInDp;
                mAdView.setAdSize(adSize);
                mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                AdRequest adRequest;
                AdRequest.Builder adBuilder = new AdRequest.Builder();
                Bundle extras = new Bundle();
                // This network extra asks AdMob for a collapsible banner anchored at the bottom
                // edge.
                extras.putString("collapsible", "bottom");
                adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = adBuilder.build();
                mAdView.loadAd(adRequest);
                // The listener gets the caller's ID but no placement, and no start-load event is
                // logged for collapsible banners.
                mAdView.setAdListener(new BannerAdListener(ads, ID, shimmerContainerBanner, frameLayout, callback, mAdView));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
