// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase:firebase-analytics); it records and logs what it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** One logged event: its name and a copy of its parameters as they were when logged. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    /** The events logged in this process, oldest first. */
    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> userProperties = Collections.synchronizedMap(new HashMap<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
        Log.d("FirebaseAnalytics", "logEvent: " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
        Log.d("FirebaseAnalytics", "setUserProperty: " + name + "=" + value);
    }

    public static final class Param {
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
        public static final String ITEM_ID = "item_id";

        private Param() {
        }
    }
}
