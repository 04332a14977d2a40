/*
 * A lazily created singleton that wraps Firebase Remote Config. init must run first: until then
 * firebaseRemoteConfig is null, and each getter's exception falls into its catch, which returns
 * false, an empty string or the caller's default. While EventConfig reports debug, a key present
 * in debugOverrides takes precedence over the remote value.
 */
package mirevel;

import android.util.Log;

import com.quaravex.eventlog.lib.common.EventConfig;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigHelper {
    public FirebaseRemoteConfig firebaseRemoteConfig;
    public static volatile RemoteConfigHelper instance;
    public Map debugOverrides = new HashMap();

    private RemoteConfigHelper() {
    }

    public static synchronized RemoteConfigHelper getInstance() {
        RemoteConfigHelper remoteConfigHelper;
        synchronized (RemoteConfigHelper.class) {
            if (instance == null) {
                instance = new RemoteConfigHelper();
            }
            remoteConfigHelper = instance;
        }
        return remoteConfigHelper;
    }

    /**
     * Replaces the override map; its values take effect only while EventConfig reports debug.
     */
    public final void setDebugOverrides(Map map) {
        this.debugOverrides = map;
    }

    public final boolean getBoolean(String str) {
        try {
            if (EventConfig.getInstance().isDebug() && this.debugOverrides.containsKey(str)) {
                // A null or non-Boolean override throws here, and the catch turns it into false.
                return ((Boolean) this.debugOverrides.get(str)).booleanValue();
            }
            return this.firebaseRemoteConfig.getBoolean(str);
        } catch (Exception unused) {
            return false;
        }
    }

    public final long getLong(long j, String str) {
        try {
            if (EventConfig.getInstance().isDebug() && this.debugOverrides.containsKey(str)) {
                return ((Long) this.debugOverrides.getOrDefault(str, Long.valueOf(j))).longValue();
            }
            long j3 = this.firebaseRemoteConfig.getLong(str);
            // Remote getLong yields 0 for an unset key, so 0 counts as absent. With default 30, a
            // remote 0 returns 30 and a remote 45 returns 45.
            if (j3 != 0) {
                j = j3;
            }
            return j;
        } catch (Exception unused) {
            return j;
        }
    }

    public final String getString(String str) {
        try {
            if (EventConfig.getInstance().isDebug() && this.debugOverrides.containsKey(str)) {
                return (String) this.debugOverrides.get(str);
            }
            return this.firebaseRemoteConfig.getString(str);
        } catch (Exception unused) {
            return "";
        }
    }

    public final String getStringOrDefault(String str, String str2) {
        try {
            if (EventConfig.getInstance().isDebug() && this.debugOverrides.containsKey(str)) {
                return (String) this.debugOverrides.getOrDefault(str, str2);
            }
            String string = this.firebaseRemoteConfig.getString(str);
            // An empty remote string, which Firebase returns for unset keys, falls back to str2.
            return "".equals(string) ? str2 : string;
        } catch (Exception unused) {
            return str2;
        }
    }

    public final void init(FirebaseApp firebaseApp, long j) {
        try {
            this.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(firebaseApp);
            // The interval arrives in milliseconds and is cut to whole seconds: 3600000 becomes
            // 3600, and anything under 1000 becomes 0.
            this.firebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(j / 1000).build());
            // The fetch runs asynchronously and is not awaited, so the getters keep returning
            // defaults or previously activated values until it completes.
            this.firebaseRemoteConfig.fetchAndActivate();
        } catch (Exception e) {
            Log.i("AppConfig", "init: ", e);
        }
    }
}
