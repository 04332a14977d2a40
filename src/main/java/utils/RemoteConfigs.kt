package utils

import app.analytics.AdsSetup

/**
 * Remote config reads used by the view models; values come from the same Remote Config instance
 * as AdsSetup.
 */
object RemoteConfigs {

    /**
     * A comma list such as "12,15,40" gives [12, 15, 40]; an empty or malformed value gives an
     * empty list.
     */
    fun getRemoteIntList(key: String): List<Int> {
        return AdsSetup.getRemoteIntList(key)
    }
}
