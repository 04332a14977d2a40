/*
 * Events are made through Builder: its constructor takes the name, the chained setters fill the
 * screen, action and ad fields, and build() stamps the time and copies the shared app and device
 * fields. The caller then posts or caches the returned object. userId, experimentId, variant,
 * screenName, actionScreen, note and hash have no Builder setter and stay null or 0 unless set
 * directly.
 */
package com.quaravex.eventlog.lib.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.quaravex.eventlog.lib.common.EventConfig;

/**
 * One event for the remote tracking service, and one row of the local cache table
 * tracking_events (EventDB) while it waits to be re-sent. The public fields are both the table
 * columns (read and written by TrackingEventDao_Impl) and the JSON body that TrackingApiService
 * posts.
 */
@Entity(tableName = "tracking_events")
public class TrackingEvent {
    @PrimaryKey(autoGenerate = true)
    public int eid;
    public String bundleId;
    public String platform;
    /**
     * Milliseconds since the epoch, taken when build() runs, not when the Builder was created.
     */
    public long eventTime;
    public String eventName;
    /**
     * Copied at build time, so an event built before the advertising-id lookup has finished keeps
     * null here even after the shared info is filled.
     */
    public String advertisingId;
    public String userId;
    public int experimentId;
    public int variant;
    public String screen;
    public String screenName;
    public String actionScreen;
    public String actionType;
    public String actionName;
    public int activeDay;
    public String adPlace;
    public String adType;
    public String adEvent;
    public String adUnitId;
    public String eventParams;
    public String note;
    public String deviceId;
    public String deviceType;
    public String deviceBrand;
    public String deviceModel;
    public String deviceName;
    public String osVersion;
    public String locale;
    public String appVersion;
    public int appVersionCode;
    public String hash;

    /**
     * Room creates rows through this constructor and then fills the public fields; Builder starts
     * from it the same way.
     */
    public TrackingEvent() {
    }

    @NonNull
    @Override
    public String toString() {
        return "TrackingEvent{eid=" + eid + ", eventName=" + eventName + ", eventTime=" + eventTime
                + ", activeDay=" + activeDay + ", eventParams=" + eventParams + "}";
    }

    /**
     * Builds an event stamped with the current time and, once EventConfig.init has run, the app and
     * device fields of EventConfig's AppDeviceInfo.
     */
    public static class Builder {
        /**
         * There is one instance per Builder: every setter writes into it and build() returns it.
         * Calling a setter or build() again after building therefore changes the event already
         * handed out, including giving it a new eventTime.
         */
        private final TrackingEvent event = new TrackingEvent();

        public Builder(String eventName) {
            event.eventName = eventName;
        }

        public Builder screen(String screen) {
            event.screen = screen;
            return this;
        }

        public Builder actionType(String actionType) {
            event.actionType = actionType;
            return this;
        }

        public Builder actionName(String actionName) {
            event.actionName = actionName;
            return this;
        }

        public Builder activeDay(int activeDay) {
            event.activeDay = activeDay;
            return this;
        }

        public Builder eventParams(String eventParams) {
            event.eventParams = eventParams;
            return this;
        }

        /** Sets the ad place (the callers' name for it is adPace). */
        public Builder adPace(String adPlace) {
            event.adPlace = adPlace;
            return this;
        }

        public Builder adType(String adType) {
            event.adType = adType;
            return this;
        }

        public Builder adEvent(String adEvent) {
            event.adEvent = adEvent;
            return this;
        }

        public Builder adUnitId(String adUnitId) {
            event.adUnitId = adUnitId;
            return this;
        }

        public TrackingEvent build() {
            event.eventTime = System.currentTimeMillis();
            // Set before the null check so that an event built before EventConfig.init still
            // carries "android", while the other device fields stay null and appVersionCode stays
            // 0.
            event.platform = AppDeviceInfo.PLATFORM;
            AppDeviceInfo info = EventConfig.getInstance().getEventInfo();
            if (info != null) {
                event.bundleId = info.bundleId;
                // info.platform is a public field that starts as PLATFORM, so this normally writes
                // the same value again.
                event.platform = info.platform;
                event.advertisingId = info.advertisingId;
                event.deviceId = info.deviceId;
                event.deviceType = info.deviceType;
                event.deviceBrand = info.deviceBrand;
                event.deviceModel = info.deviceModel;
                event.deviceName = info.deviceName;
                event.osVersion = info.osVersion;
                event.locale = info.locale;
                event.appVersion = info.appVersion;
                event.appVersionCode = info.appVersionCode;
            }
            return event;
        }
    }
}
