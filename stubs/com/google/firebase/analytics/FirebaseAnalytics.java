// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase:firebase-analytics); it only logs events.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "logEvent: " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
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
