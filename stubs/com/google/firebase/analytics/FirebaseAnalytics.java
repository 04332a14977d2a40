// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here serves: it only logs.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Members the app calls: getInstance, logEvent, setUserProperty and the Param names it puts in
 * bundles. Events and user properties are written to logcat under the tag "FirebaseAnalytics" and
 * go nowhere else.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static volatile FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Log.d(TAG, "logEvent: " + name + " " + params);
    }

    public void setUserProperty(@NonNull String name, @Nullable String value) {
        Log.d(TAG, "setUserProperty: " + name + "=" + value);
    }

    /** Parameter names used in event bundles. */
    public static final class Param {
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
        public static final String ITEM_ID = "item_id";

        private Param() {
        }
    }
}
