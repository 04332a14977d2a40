/*
 * Builds a user-action analytics event. Chainable setters put the screen, name and type into the
 * shared bundle, and makeTrackingEvent copies them into a TrackingEvent for the tracking API.
 * Pushes are skipped entirely when user-action events are disabled in EventConfig. The
 * screen-plus-name pair serves as the first-time tracking key.
 */
package com.quaravex.eventlog.lib.data;

import android.content.Context;

import com.quaravex.eventlog.lib.common.BundleUtil;
import com.quaravex.eventlog.lib.common.EventConfig;
import com.quaravex.eventlog.lib.models.TrackingEvent;

public class ActionEvent extends BaseEvent {
    private static final String ACTION_NAME_PARAM = "action_name";
    private static final String ACTION_TYPE_PARAM = "action_type";
    private static final String ACTION_SCREEN_PARAM = "action_screen";

    public ActionEvent() {
        eventName = "user_action_event";
    }

    public ActionEvent screen(String screen) {
        bundle.putString(ACTION_SCREEN_PARAM, screen);
        return this;
    }

    public ActionEvent name(String name) {
        bundle.putString(ACTION_NAME_PARAM, name);
        return this;
    }

    public ActionEvent type(String type) {
        bundle.putString(ACTION_TYPE_PARAM, type);
        return this;
    }

    @Override
    public TrackingEvent makeTrackingEvent(Context context) {
        long firstOpenTime = EventConfig.getFirstInstallTime(context);
        // Whole days since first install, truncated: 90,000,000 ms elapsed divided by 86,400,000
        // ms per day gives 1.
        int now = (int) ((System.currentTimeMillis() - firstOpenTime) / 24 / 60 / 60 / 1000);
        return new TrackingEvent.Builder(eventName)
                .screen(bundle.getString(ACTION_SCREEN_PARAM))
                .actionType(bundle.getString(ACTION_TYPE_PARAM))
                .actionName(bundle.getString(ACTION_NAME_PARAM))
                .activeDay(now)
                .eventParams(BundleUtil.bundleToJson(bundle))
                .build();
    }

    @Override
    public final String getFirstEventKey() {
        if (EventConfig.getInstance().isDisableFirstTimeTrackingAction()) {
            return "";
        }
        // With screen "home" and no name set, the key is "home|null". The empty string returned
        // above makes BaseEvent skip the first-event flag.
        return bundle.getString(ACTION_SCREEN_PARAM, "null") + "|" + bundle.getString(ACTION_NAME_PARAM, "null");
    }

    @Override
    public void push(Context context) {
        if (EventConfig.getInstance().isDisableUserActionEvent()) {
            return;
        }
        super.push(context);
    }
}
