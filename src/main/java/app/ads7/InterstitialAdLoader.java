/*
 * Loads an interstitial by trying ad unit IDs one after another. Each attempt pairs an
 * AdLoadObserver of kind 0, which takes a loaded ad, with a TaskRunnable2 whose SchedulerTask
 * moves on to the next index. The listener receives the first loaded ad, or null after the last
 * ID. placement must be set before loadAds, since it tags each logged event.
 */
package app.ads7;

import android.content.Context;

import com.norravo.common.launcher.ads.common.LauncherAdsExtensionKt;
import com.quaravex.eventlog.lib.data.EventFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

import mirevel.AdManager;
import mirevel.RemoteConfigHelper;
import app.ads3.InterstitialLoadCallback;
import app.task.TaskRunnable2;
import app.ads.AdDelegate;
import ads.holder.LoadCallbackHolder;

public final class InterstitialAdLoader implements AdLoader2 {
    public final List adUnitIds;
    public final Context context;
    public final String configKey;
    public final AdDelegate adCache;
    public String placement = "";

    public InterstitialAdLoader(Context context, List adUnitIds, String configKey, AdDelegate adCache) {
        this.adUnitIds = adUnitIds;
        this.context = context;
        this.configKey = configKey;
        this.adCache = adCache;
    }

    public final void loadAds(AdLoadListener listener) {
        List ids;

        // Debug mode bypasses remote config. Otherwise configKey selects a remote list, and the
        // constructor list is the fallback argument.
        if (AdManager.getInstance().debugEnabled) {
            ids = this.adUnitIds;
        } else {
            ids = LauncherAdsExtensionKt.readListOrDefault(
                    RemoteConfigHelper.getInstance(),
                    this.configKey,
                    this.adUnitIds
            );
        }
        loadAdAt(0, ids, listener);
    }

    public final void loadAdAt(int index, List adUnitIds, AdLoadListener listener) {
        // This also covers an empty list: with zero IDs, loadAdAt(0) reports null immediately and
        // starts no load.
        if (index >= adUnitIds.size()) {
            listener.onResult(null);
            return;
        }

        String unitId = (String) adUnitIds.get(index);
        logEvent("ad_start_load", unitId);

        // The SchedulerTask carries this index, so running it retries at index + 1 on the same
        // list and listener.
        LoadCallbackHolder retry = new LoadCallbackHolder(new SchedulerTask(this, index, adUnitIds, listener, 0));
        LoadCallbackHolder finalListener = new LoadCallbackHolder(listener);

        InterstitialAd.load(
                context,
                unitId,
                new AdRequest.Builder().build(),
                new InterstitialLoadCallback(new AdLoadObserver(this, unitId, finalListener, 0), new TaskRunnable2(this, unitId, retry, 12))
        );
    }

    /**
     * Pushes an ads event typed interstitial, tagged with the current placement and the given unit
     * ID.
     */
    public final void logEvent(String event, String unitId) {
        EventFactory.newAdsEvent()
                .place(placement)
                .event(event)
                .unitId(unitId)
                .type("interstitial")
                .push(context);
    }
}
