/*
 * Loads an app open ad by walking a list of ad unit IDs in order. Each attempt gives an
 * AdLoadObserver of kind 1 to handle a loaded ad, plus a TaskRunnable2 holding a SchedulerTask
 * that calls loadAdAt with the next index. The listener gets the first ad that loads, or null once
 * the list runs out. Callers set placement before loadAds, because every logged event is tagged
 * with it.
 */
package app.ads7;

import android.content.Context;

import com.norravo.common.launcher.ads.common.LauncherAdsExtensionKt;
import com.quaravex.eventlog.lib.data.EventFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.List;

import mirevel.AdManager;
import mirevel.RemoteConfigHelper;
import app.ads3.AppOpenLoadCallback;
import app.task.TaskRunnable2;
import app.ads.AdDelegate;
import ads.holder.LoadCallbackHolder;

public final class AppOpenAdLoader implements AdLoader2 {
        public final List adUnitIds;
        public final String configKey;
        public final AdDelegate adCache;
        public final Context context;

        public String placement = "";

        public AppOpenAdLoader(Context context, List adUnitIds, String configKey, AdDelegate adCache) {
            this.context = context;
            this.adUnitIds = adUnitIds;
            this.configKey = configKey;
            this.adCache = adCache;
        }

        public final void loadAds(AdLoadListener listener) {
            List ids;

            // In debug mode the constructor list is used as is. Otherwise the list is read from
            // remote config under configKey, with the constructor list passed as the fallback.
            if (AdManager.getInstance().debugEnabled) {
                ids = this.adUnitIds;
            } else {
                ids = LauncherAdsExtensionKt.readListOrDefault(
                        RemoteConfigHelper.getInstance(),
                        this.configKey,
                        this.adUnitIds
                );
            }
            this.loadAdAt(0, ids, listener);
        }

        public final void loadAdAt(int index, List adUnitIds, AdLoadListener listener) {
            // Example with three IDs: indexes 0, 1 and 2 each start a load, and index 3 fails this
            // test, so the listener receives null. An empty list reports null at once.
            if (index < adUnitIds.size()) {
                String unitId = (String) adUnitIds.get(index);
                logEvent("ad_start_load", unitId);
                LoadCallbackHolder schedulerTask = new LoadCallbackHolder(new SchedulerTask(this, index, adUnitIds, listener, 1));
                // Each attempt gets its own holder, so when one attempt's observer clears its
                // listener, the next attempt's holder is unaffected.
                LoadCallbackHolder finalListener = new LoadCallbackHolder(listener);


                AppOpenAd.load(
                        context,
                        unitId,
                        new AdRequest.Builder().build(),
                        1,
                        new AppOpenLoadCallback(new AdLoadObserver(this, unitId, finalListener, 1), new TaskRunnable2(this, unitId, schedulerTask, 13))
                );
            } else {
                listener.onResult(null);
            }


        }

        /**
         * Pushes an ads event typed openAd with the current placement, the event name and the unit
         * ID.
         */
        public final void logEvent(String event, String unitId) {
            EventFactory.newAdsEvent().place(this.placement).event(event).unitId(unitId).type("openAd").push(this.context);
        }


}
