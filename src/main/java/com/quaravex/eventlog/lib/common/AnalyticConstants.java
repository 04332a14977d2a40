/*
 * Shared preference file and key names used by the event library, plus the length of one day in
 * milliseconds.
 */
package com.quaravex.eventlog.lib.common;

public class AnalyticConstants {
    public static final String QUARAVEX_ANALYTICS_PREF = "analytic-pref";
    public static final String MY_DEVICE_ID = "my_device_id";
    public static final String APP_RUN_COUNT = "app_run_count";
    public static final String KEY_HASH = "YOUR_KEY_HASH";
    public static final String FIRST_INSTALL_TIME = "first_install_time";
    public static final String FIRST_EVENTS = "first_events";
    /**
     * 24*60*60*1000 = 86,400,000, which fits in an int before it is widened to long.
     */
    public static final long DAY_IN_MILLIS = 24 * 60 * 60 * 1000;
}
