/*
 * Drives a banner's placeholder UI and analytics through the Google Mobile Ads listener callbacks.
 * The two constructors set kind 0 or kind 1, and each callback switches on that kind. On load it
 * stops and hides the shimmer, shows the container, registers an AdPaidEventListener2 with the
 * same kind and notifies the optional AdCallback. Kind 1 also puts the AdView into the container
 * itself. A click while the owner's splash flag is set disables the shared AbstractResumeManager's
 * resume ad.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.analytics2.AdsLogEventManager;
import app.ads.callback.AdCallback;
import app.resume.AbstractResumeManager;

public final class BannerAdListener extends AdListener {
    public final int kind;
    public final String placement;
    /**
     * Optional callback; every use is null-checked.
     */
    public final AdCallback listener;
    /**
     * Supplies appContext and the splashActive flag; AdPaidEventListener2 later reaches appContext
     * through this field too.
     */
    public final AdManager owner;
    public final String adUnitId;
    public final AdView adView;
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout container;

    public BannerAdListener(AdManager owner, ShimmerFrameLayout shimmer, FrameLayout container, String placement, String adUnitId, AdCallback retryCallback, AdView adView) {
        super();
        this.kind = 0;
        this.owner = owner;
        this.shimmerLayout = shimmer;
        this.container = container;
        this.placement = placement;
        this.adUnitId = adUnitId;
        this.listener = retryCallback;
        this.adView = adView;
    }

    /**
     * The kind 1 constructor takes no unit id parameter and always logs under this fixed string.
     */
    public BannerAdListener(AdManager owner, String placement, ShimmerFrameLayout shimmer, FrameLayout container, AdCallback retryCallback, AdView adView) {
        super();
        this.kind = 1;
        this.owner = owner;
        this.placement = placement;
        this.adUnitId = "YOUR_BANNER_AD_UNIT_ID";
        this.shimmerLayout = shimmer;
        this.container = container;
        this.listener = retryCallback;
        this.adView = adView;
    }

    @Override public final void onAdClicked() {
        AbstractResumeManager instance;

        switch (this.kind) {
            case 0: {
                super.onAdClicked();
                // Sets adResumeDisabled on the singleton resume manager only while a splash is
                // active. Nothing in this class sets it back.
                if (this.owner.splashActive) {
                    instance = AbstractResumeManager.getInstance();
                    instance.adResumeDisabled = true;
                }
                AdCallback adCallback = this.listener;
                if (adCallback != null) {
                    adCallback.onAdClicked();
                    Log.d("SampleAdmob", "onAdClicked");
                }
                Context appContext = this.owner.appContext;
                String placement = this.placement;
                // Clicks are logged with zero revenue and an empty currency, and logUserClickAd
                // reports the click separately by unit id.
                AdsLogEventManager.logUserAdsEvent(appContext, placement, "banner", "ad_click", this.adUnitId, 0.0D, "");
                AdsLogEventManager.logUserClickAd(this.owner.appContext, this.adUnitId);
                return;
            }
            // Kind 1 performs the same click steps as kind 0 but logs before notifying the
            // callback.
            default: {
                super.onAdClicked();
                if (this.owner.splashActive) {
                    instance = AbstractResumeManager.getInstance();
                    instance.adResumeDisabled = true;
                }
                AdsLogEventManager.logUserClickAd(this.owner.appContext, this.adUnitId);
                Context appContext = this.owner.appContext;
                String placement = this.placement;
                AdsLogEventManager.logUserAdsEvent(appContext, placement, "banner", "ad_click", this.adUnitId, 0.0D, "");
                AdCallback adCallback = this.listener;
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
                return;
            }
        }
    }

    @Override public final void onAdFailedToLoad(LoadAdError adError) {
        switch (this.kind) {
            case 0: {
                // Kind 0 hides both the container and the shimmer on any failure.
                this.shimmerLayout.stopShimmer();
                this.container.setVisibility(View.GONE);
                this.shimmerLayout.setVisibility(View.GONE);
                AdsLogEventManager.logUserAdsEvent(this.owner.appContext, this.placement, "banner", "ad_load_fail", this.adUnitId, 0.0D, "");
                AdCallback adCallback2 = this.listener;
                if (adCallback2 != null) {
                    adCallback2.onAdFailedToLoad(adError);
                    Log.d("SampleAdmob", "BannerAds onAdLoaded");
                }
                return;
            }
            default: {
                super.onAdFailedToLoad(adError);
                AdsLogEventManager.logUserAdsEvent(this.owner.appContext, this.placement, "banner", "ad_load_fail", this.adUnitId, 0.0D, "");
                this.shimmerLayout.stopShimmer();
                // Kind 1 keeps the container visible if it already holds a child, such as the
                // AdView added by an earlier successful load.
                if (this.container.getChildCount() == 0) {
                    this.container.setVisibility(View.GONE);
                }
                this.shimmerLayout.setVisibility(View.GONE);
                AdCallback adCallback2 = this.listener;
                if (adCallback2 != null) {
                    adCallback2.onAdFailedToLoad(adError);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Both kinds only defer to the base class on impression.
     */
    @Override public final void onAdImpression() {
        switch (this.kind) {
            case 0: {
                super.onAdImpression();
                return;
            }
            default: {
                super.onAdImpression();
                return;
            }
        }
    }

    @Override public final void onAdLoaded() {
        switch (this.kind) {
            case 0: {
                // The adapter name is read from the view's response info before anything else
                // happens in this branch.
                Log.d("SampleAdmob", "Banner adapter class name: " + this.adView.getResponseInfo().getMediationAdapterClassName());
                AdsLogEventManager.logUserAdsEvent(this.owner.appContext, this.placement, "banner", "ad_load_success", this.adUnitId, 0.0D, "");
                this.shimmerLayout.stopShimmer();
                this.shimmerLayout.setVisibility(View.GONE);
                this.container.setVisibility(View.VISIBLE);
                AdCallback adCallback = this.listener;
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                    Log.d("SampleAdmob", "BannerAds onAdLoaded");
                }
                AdView adView = this.adView;
                String placement = this.placement;
                // The paid listener gets this object as target so it can reach owner.appContext,
                // and the AdView as source for the adapter name; kind 0 here must match the banner
                // branch that casts them.
                adView.setOnPaidEventListener(new AdPaidEventListener2(0, placement, this, this.adUnitId, adView));
                return;
            }
            default: {
                AdsLogEventManager.logUserAdsEvent(this.owner.appContext, this.placement, "banner", "ad_load_success", this.adUnitId, 0.0D, "");
                Log.d("SampleAdmob", "Banner adapter class name: " + this.adView.getResponseInfo().getMediationAdapterClassName());
                this.shimmerLayout.stopShimmer();
                this.shimmerLayout.setVisibility(View.GONE);
                this.container.setVisibility(View.VISIBLE);
                AdView adView = this.adView;
                String placement = this.placement;
                adView.setOnPaidEventListener(new AdPaidEventListener2(1, placement, this, this.adUnitId, adView));
                AdCallback adCallback = this.listener;
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                // Kind 1 replaces the container's contents with the AdView on every load, after
                // the callback has already run; kind 0 never adds the view here.
                this.container.removeAllViews();
                this.container.addView(this.adView);
                return;
            }
        }
    }
}
