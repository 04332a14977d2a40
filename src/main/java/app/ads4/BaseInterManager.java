/*
 * Holds the state shared by the interstitial managers: the current ad and its loader, the loading
 * and showing flags, and the load and show timestamps used for throttling. init must run before
 * any load, since it creates the loader from the context and a single ad unit id. logAdEvent tags
 * every event with the current placement and the type "interstitial".
 */
package app.ads4;

import android.content.Context;

import com.quaravex.eventlog.lib.data.EventFactory;

import java.util.List;

import mirevel.RemoteConfigHelper;
import app.ads7.InterstitialAdLoader;
import app.ads7.LoadedAd;
import app.ads.AdDelegate;

public abstract class BaseInterManager {

    public Context context;
    public LoadedAd ad;
    public InterstitialAdLoader loader;
    public List unitIds;
    public boolean loading;
    public boolean showing;
    public AdDelegate placementConfig;
    public long lastLoadTime;
    public long lastShowTime;
    public String placement = "";

    // A new load is allowed when none is running and the configured interval has passed.
    public final boolean canLoad() {
        // Example: with the default 3000 ms, a call 2000 ms after lastLoadTime returns false.
        // Math.abs makes a backwards clock jump count by its size.
        return !this.loading && Math.abs(System.currentTimeMillis() - this.lastLoadTime) >= RemoteConfigHelper.getInstance().getLong(3000L, "time_interval_app_inter_load");
    }

    public void init(Context context, String option, String companionId) {
        this.context = context;
        // List.of rejects null elements, so a null option throws here.
        this.unitIds = List.of(option);
        this.loader = new InterstitialAdLoader(this.context, this.unitIds, companionId, this.placementConfig);
    }

    /**
     * Returns the showing flag, which is true while a show attempt is in progress; it does not say
     * whether an ad is loaded.
     */
    public final boolean isReady() {
        return this.showing;
    }

    public final void logAdEvent(String name, String adUnitId, double revenueValue, String currency) {
        EventFactory.newAdsEvent().place(placement).event(name).type("interstitial").unitId(adUnitId).adRevenue(revenueValue).adCurrency(currency).push(this.context);
    }
}
