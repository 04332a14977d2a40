/*
 * Names the event "cross_event" and records a banner event type and package through chainable
 * setters; all push behaviour comes from BaseEvent.
 */
package com.quaravex.eventlog.lib.data;

public class CrossEvent extends BaseEvent {
    public CrossEvent() {
        eventName = "cross_event";
    }

    public CrossEvent eventType(String eventType) {
        bundle.putString("banner_event", eventType);
        return this;
    }

    public CrossEvent eventPackage(String eventPackage) {
        bundle.putString("banner_package", eventPackage);
        return this;
    }
}
