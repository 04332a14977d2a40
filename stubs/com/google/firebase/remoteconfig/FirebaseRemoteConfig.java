// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config), not served by the registry.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance per FirebaseApp name. Values come only from the defaults the app sets
 * (setDefaultsAsync); there is no server, so fetchAndActivate completes without activating
 * anything new. A key without a default reads as false / 0 / "".
 */
public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();

    private volatile Context context;
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /**
     * The instance of the default FirebaseApp. Before that app is initialized it still answers,
     * without a Context (so setDefaultsAsync(int) cannot read resources until then).
     */
    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp app = null;
        try {
            app = FirebaseApp.getInstance();
        } catch (IllegalStateException notInitialized) {
            // Reads still work; they answer the fallbacks.
        }
        return app != null ? getInstance(app) : forName(FirebaseApp.DEFAULT_APP_NAME, null);
    }

    public static FirebaseRemoteConfig getInstance(FirebaseApp app) {
        return forName(app.getName(), app.getApplicationContext());
    }

    private static synchronized FirebaseRemoteConfig forName(String name, Context context) {
        FirebaseRemoteConfig config = INSTANCES.get(name);
        if (config == null) {
            config = new FirebaseRemoteConfig(context);
            INSTANCES.put(name, config);
        } else if (config.context == null && context != null) {
            // Taken before the app was initialized: it keeps its identity and gains the Context.
            config.context = context;
        }
        return config;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    /**
     * Reads an XML resource of the form
     * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (context == null) {
            source.setException(new IllegalStateException("FirebaseApp is not initialized: no Context to read defaults"));
            return source.getTask();
        }
        try {
            Map<String, String> parsed = parseDefaults(context, resourceId);
            defaults.putAll(parsed);
            source.setResult(null);
        } catch (Exception e) {
            Log.w(TAG, "setDefaultsAsync: cannot read defaults resource " + resourceId, e);
            source.setException(e);
        }
        return source.getTask();
    }

    static Map<String, String> parseDefaults(Context context, int resourceId) throws Exception {
        Map<String, String> result = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        result.put(key.trim(), value == null ? "" : value);
                    }
                    tag = null;
                }
                event = parser.next();
            }
        } finally {
            parser.close();
        }
        return result;
    }

    /**
     * Completes with false: no server answers, so no new values are activated.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        source.setResult(Boolean.FALSE);
        return source.getTask();
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    /** "true", "1", "yes", "y" and "on" (any case) read as true; anything else as false. */
    public boolean getBoolean(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(java.util.Locale.ROOT)) {
            case "true":
            case "1":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    /** A missing or non-numeric value reads as 0. */
    public long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
