package adevents;

import android.util.Log;

/**
 * Writes ad lifecycle events to the log under one tag.
 */
public final class AdEventLogger {
    public final void log(String placement, String event) {
        Log.d("AdEventLogger", placement + ": " + event);
    }
}
