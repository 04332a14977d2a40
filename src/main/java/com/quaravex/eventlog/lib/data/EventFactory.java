/*
 * Static shortcuts that each return a fresh event instance, ready for chained setters and a push.
 */
package com.quaravex.eventlog.lib.data;

public class EventFactory {

    public static ImpressionEvent newImpressionEvent() {
        return new ImpressionEvent();
    }

    public static ActionEvent newActionEvent() {
        return new ActionEvent();
    }

    public static AdsEvent newAdsEvent() {
        return new AdsEvent();
    }

    public static CrossEvent newCrossEvent() {
        return new CrossEvent();
    }
}
