/*
 * Lets a screen push action and impression events tagged with its own screen name through
 * EventFactory; both default methods do nothing when getContext returns null.
 */
package com.quaravex.eventlog.lib.common;

import android.content.Context;

import com.quaravex.eventlog.lib.data.EventFactory;

public interface EventScreen {
    String getScreen();

    Context getContext();

    /**
     * bundleName becomes the event type and values becomes its name.
     */
    default void pushActionEvent(String bundleName, String values) {
        if(getContext()==null)
            return;
        EventFactory.newActionEvent()
                .screen(getScreen())
                .type(bundleName)
                .name(values).push(getContext());
    }

    default void pushImpEvent() {
        if(getContext()==null)
            return;
        EventFactory.newImpressionEvent()
                .screen(getScreen())
                .push(getContext());
    }
}
