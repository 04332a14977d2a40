/*
 * Loads an app open ad on request, with throttling. onResult first answers at once if a loaded ad
 * is cached. It also answers at once if the last load started less than the remote-config interval
 * ago. Otherwise it stamps the time and starts the waterfall in the AppOpenAdLoader that init
 * built. init must run before onResult, which reads appOpenLoader and passes it the current
 * placement.
 */
package app.ads7;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import mirevel.AdManager;
import mirevel.RemoteConfigHelper;
import app.ads4.AdLoadCallback;
import ads.loader.AdLoadable;
import ads.loader.Callback;
import ads.loader.LoadTogetherCallback;
import ads.loader.Readiness;
import ads.loader.ResultCallback;
import ads.loader.StringListener;
import adwrapper.AdEventWrapper;
import app.ads.AdDelegate;

public final class OpenAdsManagerImpl implements Readiness, ResultCallback, AdLoadable, StringListener {
    public String placement;
    public Context context;
    public LoadedAd appOpenAd = null;
    public final AdDelegate adCache;
    public AppOpenAdLoader appOpenLoader;
    /**
     * Wall-clock start of the last load; 0 means none yet, so the first call's gap is the whole
     * epoch time and passes the default 30000 ms interval.
     */
    private long lastLoadTime = 0L;

    public OpenAdsManagerImpl() {
        adCache = AdManager.getInstance().settings.getDelegate("open", "");
    }

    @Override
    public final void onResult(Callback callback) {
        Log.d("OpenAdsManagerImpl", "load ads ");
        LoadedAd ad = this.appOpenAd;
        // The callback must be a LoadTogetherCallback, or each early return throws
        // ClassCastException.
        if (ad != null && ((AdEventWrapper) ad).isLoaded()) {
            ((LoadTogetherCallback) callback).onLoaded();
            return;
        }
        long interval = RemoteConfigHelper
                .getInstance()
                .getLong(30000L, "time_interval_app_open");
        // Math.abs turns a negative gap, as after the clock moves back, into a positive one before
        // comparing.
        long diff = Math.abs(System.currentTimeMillis() - lastLoadTime);
        if (diff < interval) {
            Log.d(
                    "OpenAdsManagerImpl",
                    "The app open ad smaller time open interval."
            );
            ((LoadTogetherCallback) callback).onLoaded();
            return;
        }
        AppOpenAdLoader loader = appOpenLoader;
        loader.placement = placement;
        // The stamp is taken before loading, so calls during the next interval are answered
        // without loading even if this load is still running or later fails.
        lastLoadTime = System.currentTimeMillis();
        loader.loadAds(new AdLoadCallback(this, callback, 2));
    }

    public final void init(Context context, String adUnitId, String configKey) {
        this.context = context;
        Object[] elements = new Object[]{adUnitId};
        ArrayList arrayList = new ArrayList(1);
        Object element = elements[0];
        // A null adUnitId throws NullPointerException here, before the loader is built.
        Objects.requireNonNull(element);
        arrayList.add(element);
        // The loader gets a one-element unmodifiable list as its fallback unit list.
        List unmodifiableList = Collections.unmodifiableList(arrayList);
        appOpenLoader = new AppOpenAdLoader(context, unmodifiableList, configKey,  adCache);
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
