// Stand-in for Google Mobile Ads (play-services-ads) AdLoader: native loads never fill and end in
// the listener's onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final AdListener listener;

    private AdLoader(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError.postFailure("native", adUnitId, () -> {
            if (listener != null) {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * The listener is ignored here, while the real builder calls it with each loaded native
         * ad.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, listener);
        }
    }
}
