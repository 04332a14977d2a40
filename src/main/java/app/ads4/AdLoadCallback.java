/*
 * Receives the result of an ad load and hands it to the manager that started it, chosen by kind: 0
 * for InterstitialAdManager, 1 for ShowInterstitialManager, and any other value for
 * OpenAdsManagerImpl. Each branch stores the ad, which may be null, clears the manager's loading
 * flag where it has one, and then fires the caller's Callback.
 */
package app.ads4;

import android.util.Log;

import adwrapper.AdEventWrapper;
import app.ads7.AdLoadListener;
import app.ads7.OpenAdsManagerImpl;
import ads.loader.Callback;

public final class AdLoadCallback implements AdLoadListener {

    public final int kind;
    public final Object owner;
    public final Callback extra;

    public AdLoadCallback(Object owner, Callback callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = callback;
    }

    @Override
    public final void onResult(AdEventWrapper ad) {
        Callback callback;
        switch (this.kind) {
            case 0: {
                // The callback is optional here because loadAd accepts null for background
                // preloads, so it fires only when present.
                InterstitialAdManager manager = (InterstitialAdManager) this.owner;
                callback = this.extra;

                manager.ad = ad;
                manager.loading = false;
                if (callback != null) {
                    callback.onLoaded();
                    return;
                }
                break;
            }
            case 1: {
                ShowInterstitialManager manager = (ShowInterstitialManager) this.owner;
                callback = this.extra;

                // Both branches clear loading and call back, but only a non-null ad replaces the
                // stored one, so a failed load keeps any earlier ad. This branch calls the
                // callback without a null check.
                if (ad != null) {
                    manager.loading = false;
                    manager.ad = ad;
                    callback.onLoaded();
                } else {
                    manager.loading = false;
                    callback.onLoaded();
                }
                break;
            }
            default: {
                OpenAdsManagerImpl manager = (OpenAdsManagerImpl) this.owner;
                callback = this.extra;

                // Unlike the other branches, a null result overwrites appOpenAd, and no loading
                // flag is touched.
                manager.appOpenAd = ad;
                Log.d("OpenAdsManagerImpl", "onAdLoaded. " + ad);
                callback.onLoaded();
                break;
            }
        }
    }
}
