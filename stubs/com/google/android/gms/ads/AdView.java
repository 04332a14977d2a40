// Stand-in for Google Mobile Ads (play-services-ads) AdView: a banner view whose load never fills
// and ends in its listener's onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped here, while the real AdView calls it with the paid value of its
     * impressions.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void loadAd(AdRequest request) {
        LoadAdError.postFailure("banner", adUnitId, () -> {
            if (listener != null) {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
