package adclick;

import android.util.Log;

/**
 * Counts ad clicks seen in this process.
 */
public final class AdClickTracker {
    public int clicks;

    public final void onAdClicked(String adUnitId) {
        clicks++;
        Log.d("AdClickTracker", "click " + clicks + " on " + adUnitId);
    }
}
