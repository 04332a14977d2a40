/*
 * Builds anchored adaptive collapsible banners inside a caller's FrameLayout and tears them down
 * again. init must run first: it stores the application context, default unit id and remote-config
 * key, and applyBanner does nothing while context is null. configure stores a fallback
 * cross-promotion model and colours in public fields, which BannerAdListener and the image
 * consumers read back when a load fails. applyBanner inflates a shimmer container, creates an
 * AdView with its ad and paid listeners, requests the ad, and only then calls detach to clear what
 * the frame held. destroyAdViews and detach strip the listeners from each AdView they find and
 * destroy it before its views are removed.
 */
package com.norravo.common.launcher.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.callerscreen.colorphone.themes.callflash.R;
import com.quaravex.eventlog.lib.common.EventScreen;
import com.quaravex.eventlog.lib.data.EventFactory;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import mirevel.AdManager;
import mirevel.RemoteConfigHelper;

import noads.model.AdViewState;

import ui.banner.BannerAdPresenter;

public final class BannerAdsManagerImpl implements BannerAdPresenter {
    public Context context;
    public String defaultAdUnitId;
    /**
     * BannerAdListener uses this model when the remote cross-ad model cannot be read.
     */
    public AdViewState fallbackAdModel;
    /**
     * Remote-config key of the cross-ad JSON. When empty, BannerAdListener reads no_ads_model
     * instead.
     */
    public String adModelKey = "";
    /**
     * Remote-config key whose value replaces defaultAdUnitId outside debug mode.
     */
    public String adKey = null;
    /**
     * Drawable resource shown while cross-ad images load; 0 means no placeholder.
     */
    public int placeholderResId = 0;
    /**
     * A null colour here, or in the fields below, leaves the cross banner layout's own colour in
     * place.
     */
    public Integer textColor = null;
    public Integer buttonTintColor = null;
    public Integer buttonTextColor = null;
    public Integer backgroundColor = null;

    /**
     * Only direct children are checked. Each AdView gets a LogExceptionHandler as its listener and
     * loses its paid listener before destroy, so its old BannerAdListener receives no further
     * calls. Afterwards every child is removed, whether or not it was an AdView.
     */
    public static void destroyAdViews(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (linearLayout.getChildAt(i) instanceof AdView) {
                AdView adView = (AdView) linearLayout.getChildAt(i);
                adView.setAdListener(new LogExceptionHandler());
                adView.setOnPaidEventListener(null);
                adView.destroy();
            }
        }
        linearLayout.removeAllViews();
    }

    /**
     * The revenue is passed on exactly as given; BannerPaidEventListener supplies micros. The
     * collapsible flag sets the custom field to collapsible or normal.
     */
    public static void logPaidEvent(Context context, String adUnitId, String placement, String event, double revenue, String currency, boolean collapsible) {
        EventFactory.newAdsEvent().place(placement).type("banner").unitId(adUnitId).event(event).adRevenue(revenue).adCurrency(currency).adCustom(collapsible ? "collapsible" : "normal").push(context);
    }

    public static void logAdEvent(Context context, String adUnitId, String placement, String event, boolean collapsible) {
        // Events that carry no revenue are logged with 0.0 revenue and an empty currency.
        logPaidEvent(context, adUnitId, placement, event, 0.0d, "", collapsible);
    }

    @Override // ui.banner.BannerAdPresenter
    public void configure(AdViewState adViewState, Integer textColor, Integer buttonTintColor, Integer backgroundColor, Integer buttonTextColor) {
        this.fallbackAdModel = adViewState;
        this.adModelKey = "";
        this.placeholderResId = 0;
        this.textColor = textColor;
        this.buttonTintColor = buttonTintColor;
        this.backgroundColor = backgroundColor;
        this.buttonTextColor = buttonTextColor;
    }

    @Override // ui.banner.BannerAdPresenter
    public void detach(FrameLayout frameLayout) {
        try {
            if (frameLayout.getChildAt(0) instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) frameLayout.getChildAt(0);
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i) instanceof AdView) {
                        AdView adView = (AdView) viewGroup.getChildAt(i);
                        adView.setAdListener(new LogExceptionHandler());
                        adView.setOnPaidEventListener(null);
                        adView.removeAllViews();
                        adView.destroy();
                    } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                        ViewGroup innerGroup = (ViewGroup) viewGroup.getChildAt(i);
                        for (int j = 0; j < innerGroup.getChildCount(); j++) {
                            if (innerGroup.getChildAt(j) instanceof AdView) {
                                AdView innerAdView = (AdView) innerGroup.getChildAt(j);
                                innerAdView.setAdListener(new LogExceptionHandler());
                                innerAdView.setOnPaidEventListener(null);
                                innerAdView.removeAllViews();
                                innerAdView.destroy();
                            }
                        }
                        innerGroup.removeAllViews();
                    }
                }
                viewGroup.removeAllViews();
            }
            frameLayout.removeAllViews();
        } catch (Exception e) {
            Log.e("BannerAdsManagerImpl", "clearAds: ", e);
        }
    }

    @Override // ui.banner.BannerAdPresenter
    public void applyBanner(Activity activity, FrameLayout frameLayout, String requestedAdUnitId) {
        String adUnitId;
        // An explicit unit id always wins. Otherwise debug mode uses defaultAdUnitId, and release
        // mode reads adKey from remote config with defaultAdUnitId as the default.
        if (TextUtils.isEmpty(requestedAdUnitId)) {
            adUnitId = AdManager.getInstance().debugEnabled ? this.defaultAdUnitId : RemoteConfigHelper.getInstance().getStringOrDefault(this.adKey, this.defaultAdUnitId);
        } else {
            adUnitId = requestedAdUnitId;
        }
        // Without init, or without a resolvable unit id, the method returns and leaves the frame
        // untouched.
        if (this.context != null && !TextUtils.isEmpty(adUnitId)) {
            try {
                LinearLayout bannerContainer = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.banner_container, frameLayout, false);
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) bannerContainer.findViewById(R.id.shimmer_container);
                LinearLayout linearLayout = (LinearLayout) bannerContainer.findViewById(R.id.fl_adplaceholder);
                shimmerFrameLayout.setVisibility(0);
                shimmerFrameLayout.startShimmer();
                AdView adView = new AdView(activity);
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                // Width in dp is widthPixels divided by density; for example, 1080 px at density
                // 3.0 gives 360 dp, which sets the adaptive banner's size.
                AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.getApplicationContext(), (int) (displayMetrics.widthPixels / displayMetrics.density));
                ViewGroup.LayoutParams layoutParams = shimmerFrameLayout.getLayoutParams();
                // The shimmer takes the banner's pixel height so it reserves the same space the ad
                // will use.
                layoutParams.height = currentOrientationAnchoredAdaptiveBannerAdSize.getHeightInPixels(activity);
                adView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
                adView.setAdUnitId(adUnitId);
                // 1 is View.LAYER_TYPE_SOFTWARE.
                adView.setLayerType(1, null);
                // -1 is MATCH_PARENT for the width, -2 is WRAP_CONTENT for the height, and gravity
                // 17 is Gravity.CENTER.
                LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(-1, -2);
                adParams.gravity = 17;
                destroyAdViews(linearLayout);
                linearLayout.addView(adView, adParams);
                // The placement comes from the frame's tag, or language-start when there is no
                // tag. Only a tag whose string is empty falls through to EventScreen.getScreen or
                // the activity's simple class name.
                String placement = frameLayout.getTag() != null ? frameLayout.getTag().toString() : "language-start";
                if (TextUtils.isEmpty(placement)) {
                    placement = activity instanceof EventScreen ? ((EventScreen) activity).getScreen() : activity.getClass().getSimpleName();
                }
                Context context = this.context;
                frameLayout.setVisibility(0);
                adView.setAdListener(new BannerAdListener(this, context, adUnitId, placement, activity, linearLayout, currentOrientationAnchoredAdaptiveBannerAdSize, shimmerFrameLayout));
                final String paidPlacement = placement;
                adView.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        // Stays Unknow if reading the response info throws, for example when it is
                        // null.
                        String mediationAdapterName = "Unknow";
                        try {
                            mediationAdapterName = adView.getResponseInfo().getMediationAdapterClassName();
                        } catch (Exception ignored) {
                        }
                        ResponseInfo responseInfo = adView.getResponseInfo();
                        new BannerPaidEventListener(responseInfo, context, adUnitId, paidPlacement, mediationAdapterName).onPaidEvent(adValue);
                    }
                });
                logAdEvent(this.context, adUnitId, placement, "ad_start_load", true);
                AdRequest.Builder builder = new AdRequest.Builder();
                Bundle bundle = new Bundle();
                // Passes the collapsible extra with the value bottom to the AdMob adapter, which
                // asks for a collapsible banner anchored at the bottom.
                bundle.putString("collapsible", "bottom");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                adView.loadAd(builder.build());
                // detach runs after loadAd, but the new bannerContainer is not in the frame yet,
                // so only the previous banner is destroyed.
                detach(frameLayout);
                frameLayout.addView(bannerContainer);
                frameLayout.setVisibility(0);
            } catch (Exception e) {
                Log.e("BannerAdsManagerImpl", "applyBanner: ", e);
                frameLayout.setVisibility(8);
            }
        }
    }

    public void init(Context context, String defaultAdUnitId, String adKey) {
        // Only the application context is kept, so the manager holds no reference to the calling
        // activity.
        this.context = context.getApplicationContext();
        this.defaultAdUnitId = defaultAdUnitId;
        this.adKey = adKey;
    }
}
