/*
 * Finishes the interstitial-first chain of OpenOrInterAdsManagerImpl and, when remote config
 * enables check_load_time_ads, reports how long the whole chain took. Kind 0 receives the
 * interstitial result and, on null, starts the app open loader with a kind 1 callback that carries
 * the same startTime, so the measured time spans both loaders. Kind 1 stores any ad, reports the
 * time and finishes.
 */
package app.ads7;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.quaravex.eventlog.lib.common.EventConfig;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.loader.Callback;
import mirevel.RemoteConfigHelper;
import adwrapper.AdEventWrapper;

public final class LoadTimeCallback implements AdLoadListener {
    public final int kind;
    public final OpenOrInterAdsManagerImpl owner;
    public final long startTime;
    public final Callback callback;

    public LoadTimeCallback(OpenOrInterAdsManagerImpl owner, long startTime, Callback callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final void onResult(AdEventWrapper result) {

        int kind = this.kind;
        OpenOrInterAdsManagerImpl owner = this.owner;
        switch (kind) {
            case 0:
                long startTime = this.startTime;
                Callback callback = this.callback;

                owner.getClass();
                Log.d(
                        "OpenOrInterAdsManager",
                        "load: loaded inter "
                                + result
                );
                // A null result means every interstitial unit failed, so the app open list is
                // tried next.
                if (result == null) {
                    AppOpenAdLoader appOpenLoader = owner.appOpenLoader;
                    appOpenLoader.placement = owner.placement;
                    appOpenLoader.loadAds(
                            new LoadTimeCallback(owner, startTime, callback, 1)
                    );
                } else {
                    owner.appOpenAd = result;
                    owner.loading = false;
                    callback.onComplete();
                }
                break;
            default:
                owner.getClass();
                Log.d(
                        "OpenOrInterAdsManager",
                        "load: loaded open "
                                + result
                );

                // A null result leaves any earlier appOpenAd in place rather than clearing it.
                if (result != null) {
                    owner.appOpenAd = result;
                }

                boolean checkTime = RemoteConfigHelper
                        .getInstance()
                        .getBoolean("check_load_time_ads");
                if (checkTime) {
                    // Measured from when the owner began the chain, not from when this second
                    // loader started.
                    long spent = System.currentTimeMillis() - this.startTime;
                    Context context = owner.context;
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("ad_type", "app_open");
                        // Sent as whole seconds, truncated: 4,500 ms spent is sent as "4".
                        bundle.putString("ad_time", String.valueOf(spent / 1000L));
                        FirebaseAnalytics.getInstance(context)
                                .logEvent("ad_load_time", bundle);
                        // The same bundle goes to both FirebaseAnalytics and the custom event
                        // pipeline under the name ad_load_time.
                        EventConfig.getInstance()
                                .customPush(context, "ad_load_time", bundle);
                    } catch (Exception ignored) {
                    }
                }

                owner.loading = false;
                this.callback.onComplete();

        }
    }
}
