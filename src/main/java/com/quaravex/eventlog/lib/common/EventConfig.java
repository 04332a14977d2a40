/*
 * Process-wide singleton that holds event-tracking settings, device info, the app run count, the
 * set of event names already seen, and the registered custom pushers. init loads the persisted
 * state from the "analytic-pref" preferences and starts a background lookup of the advertising ID.
 * onAppLaunched and addFirstEvent update the in-memory state and write it back to the same file.
 * customPush and customPushRevenue pass each event to every registered pusher in registration
 * order. init reads quaravexTracking, so that flag must be set before init runs.
 */
package com.quaravex.eventlog.lib.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.quaravex.eventlog.lib.AppExecutors;
import com.quaravex.eventlog.lib.custom.EventCustomExtensionKt;
import com.quaravex.eventlog.lib.models.AppDeviceInfo;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashSet;

public class EventConfig {
    /**
     * Defaults to true, so debug mode stays on until setDebug(false) is called.
     */
    public boolean debug = true;

    public boolean quaravexTracking = false;

    public boolean disableFirstTimeTrackingImp =false;
    public boolean disableFirstTimeTrackingAction =false;

    /**
     * Names of events already recorded once; isFirstEvent answers from this set and addFirstEvent
     * persists it.
     */
    public final HashSet<String> firstEvents = new HashSet<>();

    public int appRunCount = 0;

    public final ArrayList<CustomEventPusher> customEventPushers = new ArrayList<>();

    /**
     * The context is not used; this returns the in-memory count that init loads and onAppLaunched
     * raises.
     */
    public static int getAppRunCount(Context context) {
        return getInstance().appRunCount;
    }

    public int getAppRunCount() {
        return appRunCount;
    }

    public boolean isDisableLoadAdTracking() {
        return disableLoadAdTracking;
    }

    public void setDisableLoadAdTracking(boolean disableLoadAdTracking) {
        this.disableLoadAdTracking = disableLoadAdTracking;
    }

    public boolean disableLoadAdTracking =false;

    public boolean isDisableUserActionEvent() {
        return disableUserActionEvent;
    }

    public void setDisableUserActionEvent(boolean disableUserActionEvent) {
        this.disableUserActionEvent = disableUserActionEvent;
    }

    public boolean isDisableImpressionEvent() {
        return disableImpressionEvent;
    }

    public void setDisableImpressionEvent(boolean disableImpressionEvent) {
        this.disableImpressionEvent = disableImpressionEvent;
    }

    public boolean disableUserActionEvent =false;
    public boolean disableImpressionEvent =false;

    private EventConfig() {
    }

    public AppDeviceInfo eventInfo;

    /**
     * Reads the stored first install time and, when it is missing or not positive, stores and
     * returns the current time, so later calls return that same value.
     */
    public static long getFirstInstallTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("analytic-pref", Context.MODE_PRIVATE);
        long time = preferences.getLong("first_install_time", -1);
        if (time <= 0) {
            time = System.currentTimeMillis();
            preferences.edit().putLong("first_install_time", time).apply();
        }
        return time;
    }

    public static synchronized EventConfig getInstance() {
        if (instance == null) {
            instance = new EventConfig();
        }
        return instance;
    }

    public static volatile EventConfig instance;

    public static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences("analytic-pref", Context.MODE_PRIVATE);
    }

    /**
     * Increments the in-memory count and persists it; call it after init, because init replaces
     * the count with the stored value. Example: stored 4, init loads 4, this call makes and saves
     * 5.
     */
    public static void onAppLaunched(Context context) {
        getInstance().appRunCount += 1;
        getPref(context).edit().putInt(AnalyticConstants.APP_RUN_COUNT, getInstance().appRunCount).apply();
    }

    /**
     * Pushers that are equal by equals are ignored, so a pusher registered twice still receives
     * each event once.
     */
    public void addCustomEventPusher(CustomEventPusher customEventPusher) {
        if (!customEventPushers.contains(customEventPusher))
            customEventPushers.add(customEventPusher);
    }

    /**
     * Adds the name in memory and writes the whole set to preferences only when the name is new; a
     * repeated name causes no write.
     */
    public void addFirstEvent(Context context, String eventName) {
        if (!firstEvents.contains(eventName)) {
            firstEvents.add(eventName);
            getPref(context).edit().putStringSet(AnalyticConstants.FIRST_EVENTS, firstEvents).apply();
        }
    }

    public void customPush(Context context, String eventName, Bundle bundle) {
        for (com.quaravex.eventlog.lib.common.CustomEventPusher customEventPusher : customEventPushers) {
            customEventPusher.push(context, eventName, bundle);
        }
    }

    public void customPushRevenue(Context context, RevenueEvent revenueEvent) {
        Log.d("EventConfig", "customPushRevenue: " + revenueEvent);
        for (com.quaravex.eventlog.lib.common.CustomEventPusher customEventPusher : customEventPushers) {
            Log.d("EventConfig", "customPushRevenue: " + customEventPusher);
            customEventPusher.pushAdsRevenue(context, revenueEvent);
        }
    }

    public boolean debug() {
        return debug;
    }

    public AppDeviceInfo getEventInfo() {
        return eventInfo;
    }

    public boolean isDebug() {
        return debug;
    }

    public void init(Application context) {
        FirebaseApp.initializeApp(context);

        // Lifecycle tracking is installed only if quaravexTracking was set to true before this
        // call.
        if (quaravexTracking)
            EventLogClientLifecycle.initApplication(context);


        SharedPreferences preferences = getPref(context);
        eventInfo = new AppDeviceInfo(context);

        // The time is stored only when the key is absent (-1), so an existing value keeps the
        // original install time.
        long firstInstallTime = preferences.getLong(AnalyticConstants.FIRST_INSTALL_TIME, -1);
        if (firstInstallTime == -1) {
            preferences.edit().putLong(AnalyticConstants.FIRST_INSTALL_TIME, System.currentTimeMillis()).apply();
        }

        // The advertising ID lookup runs on the disk executor, so eventInfo.advertisingId stays
        // unset until it finishes; any Throwable, including a failed lookup, is only printed.
        AppExecutors.get().diskIO.execute(() -> {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                eventInfo.advertisingId = adInfo.getId();
            } catch (Throwable e) {
                e.printStackTrace();
            }


        });

        // Clearing the set before loading makes a repeated init hold only the persisted names.
        firstEvents.clear();
        firstEvents.addAll(preferences.getStringSet(AnalyticConstants.FIRST_EVENTS, new HashSet<>()));
        appRunCount = getPref(context).getInt(AnalyticConstants.APP_RUN_COUNT, 0);

        //Custom extension
        EventCustomExtensionKt.customInitEvent(context);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isQuaravexTracking() {
        return quaravexTracking;
    }

    public void setQuaravexTracking(boolean quaravexTracking) {
        this.quaravexTracking = quaravexTracking;
    }

    /**
     * Returns true while the name has not been recorded; for example, true for "home" until
     * addFirstEvent(context, "home") is called.
     */
    public boolean isFirstEvent(String screen) {
        return !firstEvents.contains(screen);
    }

    public boolean isDisableFirstTimeTrackingImp() {
        return disableFirstTimeTrackingImp;
    }

    public void setDisableFirstTimeTrackingImp(boolean disableFirstTimeTrackingImp) {
        this.disableFirstTimeTrackingImp = disableFirstTimeTrackingImp;
    }

    public boolean isDisableFirstTimeTrackingAction() {
        return disableFirstTimeTrackingAction;
    }

    public void setDisableFirstTimeTrackingAction(boolean disableFirstTimeTrackingAction) {
        this.disableFirstTimeTrackingAction = disableFirstTimeTrackingAction;
    }
}
