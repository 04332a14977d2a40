/*
 * Derives the event name from the screen, so "home" becomes "home_imp", and uses that name as the
 * first-time key. Pushes are skipped when impressions are disabled. Without a screen call, the
 * name stays empty and BaseEvent refuses to push.
 */
package com.quaravex.eventlog.lib.data;

import android.content.Context;

import com.quaravex.eventlog.lib.common.EventConfig;

public class ImpressionEvent extends BaseEvent {

    public ImpressionEvent screen(String screen) {
        String temp = screen + "_imp";
        eventName = temp;
        return this;
    }

    @Override
    public final String getFirstEventKey() {
        if (EventConfig.getInstance().isDisableFirstTimeTrackingImp()) {
            return "";
        }
        return eventName;
    }

    @Override
    public void push(Context context) {
        if (EventConfig.getInstance().isDisableImpressionEvent()) {
            return;
        }
        super.push(context);
    }
}
