/*
 * Writes a debug logcat line only when the enable_debug_log remote flag, the event library's debug
 * mode or AdManager.debugEnabled is on.
 */
package mirevel;

import android.util.Log;

import com.quaravex.eventlog.lib.common.EventConfig;

public final class DebugLog {
    public static void logDebug(String str, String str2) {
        boolean z = true;
        if (!RemoteConfigHelper.getInstance().getBoolean("enable_debug_log") && !EventConfig.getInstance().isDebug() && !AdManager.getInstance().debugEnabled) {
            z = false;
        }
        if (z) {
            Log.d(str, str2);
        }
    }
}
