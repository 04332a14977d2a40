/*
 * Loads the splash interstitial under the inter_show delegate, driven through the ResultCallback
 * entry point rather than a show method. onResult starts a load only when a context is set,
 * canLoad allows it and remote config does not hide interstitials. Otherwise it completes the
 * caller at once. onMessage sets the placement that the next load reports.
 */
package app.ads4;

import ads.loader.Callback;
import ads.loader.LoadTogetherCallback;
import ads.loader.Readiness;
import ads.loader.ResultCallback;
import ads.loader.StringListener;
import mirevel.AdManager;
import mirevel.RemoteConfigHelper;
import app.ads7.InterstitialAdLoader;

public final class ShowInterstitialManager extends BaseInterManager implements ResultCallback, StringListener, Readiness {

    public ShowInterstitialManager() {
        this.placementConfig = AdManager.getInstance().settings.getDelegate("inter_show", "splash");
    }

    @Override
    public final void onResult(Callback callback) {
        if (this.context != null && canLoad()) {
            if (RemoteConfigHelper.getInstance().getBoolean("hide_ad_inter_config")) {
                ((LoadTogetherCallback) callback).onLoaded();
            } else {
                this.lastLoadTime = System.currentTimeMillis();
                this.loading = true;
                InterstitialAdLoader adLoader = this.loader;
                adLoader.placement = this.placement;
                // Kind-1 result handling keeps any earlier ad when a load returns null.
                AdLoadCallback cb = new AdLoadCallback(this, callback, 1);
                adLoader.loadAds(cb);
            }
        } else {
            ((LoadTogetherCallback) callback).onLoaded();
        }
    }

    @Override
    public final void onMessage(String message) {
        this.placement = message;
    }
}
