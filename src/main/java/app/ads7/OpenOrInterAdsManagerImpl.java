/*
 * Loads either an app open ad or an interstitial, trying one type first and falling back to the
 * other. onResult returns early when a loaded ad is cached, when the last start is within the
 * remote-config interval, or when a chain is already running. Otherwise it sets loading, stamps
 * the time and starts one loader. That loader's callback, LoadResultHandler or LoadTimeCallback,
 * falls back to the other loader on null, then clears loading and calls onComplete. Both loaders
 * must be assigned before onResult.
 */
package app.ads7;

import android.content.Context;
import android.util.Log;

import ads.loader.AdLoadable;
import ads.loader.Callback;
import ads.loader.LoadTogetherCallback;
import ads.loader.Readiness;
import ads.loader.ResultCallback;
import ads.loader.StringListener;
import mirevel.AdManager;
import mirevel.RemoteConfigHelper;
import adwrapper.AdEventWrapper;
import app.ads.AdDelegate;

public final class OpenOrInterAdsManagerImpl implements Readiness, ResultCallback, AdLoadable, StringListener {
    public String placement;
    public Context context;
    public LoadedAd appOpenAd = null;
    public final AdDelegate adCache;
    /**
     * Set here when a chain starts and cleared only by the callback that ends it.
     */
    public boolean loading = false;
    private long lastLoadTime = 0L;

    /**
     * Read by the callbacks for the fallback step, so these fields must stay non-null for the
     * whole chain.
     */
    public InterstitialAdLoader interLoader;
    public AppOpenAdLoader appOpenLoader;

    public OpenOrInterAdsManagerImpl() {
        adCache = AdManager.getInstance().settings.getDelegate("open_or_inter", "");
    }

    @Override
    public final void onResult(Callback callback) {
        Log.d("OpenOrInterAdsManager", "load ads ");
        LoadedAd ad = this.appOpenAd;
        if (ad != null && ((AdEventWrapper) ad).isLoaded()) {
            ((LoadTogetherCallback) callback).onLoaded();
            return;
        }


        long interval = RemoteConfigHelper
                .getInstance()
                .getLong(30000L, "time_interval_app_open");
        // Math.abs keeps a backwards clock change from producing a negative gap that would always
        // pass the check.
        long diff = Math.abs(System.currentTimeMillis() - lastLoadTime);
        if (diff < interval) {
            Log.d(
                    "OpenOrInterAdsManager",
                    "The app open ad smaller time open interval."
            );
            ((LoadTogetherCallback) callback).onLoaded();
            return;
        }

        // Checked after the interval test. Because lastLoadTime is stamped at the start, this
        // guard only stops calls made after the interval while a chain is still running.
        if (loading) {
            ((LoadTogetherCallback) callback).onLoaded();
            return;
        }
        this.loading = true;
        lastLoadTime = System.currentTimeMillis();
        // Only the interstitial-first path uses startTime, for its load time report.
        long startTime = System.currentTimeMillis();

        // When true, app open ads are tried first and interstitials are the fallback; otherwise
        // the order is reversed.
        boolean openFirst = RemoteConfigHelper
                .getInstance()
                .getBoolean("load_open_splash_first");
        if (openFirst) {
            AppOpenAdLoader loader = appOpenLoader;
            loader.placement = placement;
            loader.loadAds(
                    new LoadResultHandler(this, callback, 0)
            );
        } else {
            InterstitialAdLoader loader = interLoader;
            loader.placement = placement;
            loader.loadAds(
                    new LoadTimeCallback(this, startTime, callback, 0)
            );
        }
    }

    @Override
    public void onMessage(String msg) {
        this.placement = "start_language";
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
