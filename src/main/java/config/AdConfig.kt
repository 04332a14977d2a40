package config

import android.content.Context

/**
 * Ad settings handed to AdManager2.initialize.
 */
class AdConfig(val context: Context) {
    /** App-open ad unit ids, tried in order. */
    var openAdIds: ArrayList<String> = arrayListOf()

    /** How long the app-open ad may take to load, in milliseconds. */
    var openTimeoutMs: Int = 0

    /** Longest wait for an ad before the flow moves on, in milliseconds. */
    var maxWaitMs: Int = 0

    /** [maxWaitMs] as the rewarded wait reads it. */
    val timeoutMillis: Long get() = maxWaitMs.toLong()

    /** Minimum time between two interstitials, as read from "inter_ads_time_interval". */
    var interstitialIntervalMs: Int = 0
}
