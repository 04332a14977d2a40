// Stand-in for Google Mobile Ads (play-services-ads) LoadAdError; loads in this build always end with one.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The failure every load reports here: nothing fills, so the error says so. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill", "stand-in");
    }

    /**
     * Logs the request (tag "Ads": format and ad unit) and runs the failure callback later on the
     * main looper, as a real load would report it.
     */
    public static void postFailure(String format, String adUnitId, Runnable failure) {
        Log.i("Ads", format + " " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(failure);
    }
}
