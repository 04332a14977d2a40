/*
 * Reads typed values from Firebase Remote Config and uses them to build the ad setup at startup.
 * initAds fills an AdConfig with a remote ad id, timeout and interval, hands it to AdManager2,
 * then sets flags on AdManager2's manager and on AppOpenManager. Each getter falls back to its
 * default in its own way.
 */
package app.analytics

import app.ads.AdManager2
import app.resume.AppOpenManager
import com.android.call.color.app.App
import com.google.android.gms.ads.AdActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.AdConfig

object AdsSetup {

    fun getRemoteBoolean(key: String?): Boolean {
        return if (key != null && key.isNotEmpty()) {
            FirebaseRemoteConfig.getInstance().getBoolean(key)
        } else false
    }

    /**
     * An empty remote value and any thrown exception both yield defaultValues.
     */
    fun getRemoteString(key: String, defaultValues: String): String {
        var s = defaultValues
        try {
            s = FirebaseRemoteConfig.getInstance().getString(key)
            if (s.isEmpty()) {
                s = defaultValues
            }
        } catch (e: Exception) {
        }
        return s
    }

    fun getRemoteIntList(key: String): List<Int> {
        if (key.isEmpty()) {
            return emptyList()
        }

        val str = FirebaseRemoteConfig.getInstance().getString(key)
        var list: List<Int> = emptyList()
        try {
            // "1,2,3" gives [1, 2, 3]. An empty value, or any piece that is not a bare integer,
            // throws; the error is logged and the whole result is the empty list.
            list = str.trim().split(",").map { it.toInt() }
        } catch (e: Exception) {
            Logger2.logError("ListToIntConfigs: ", e)
        }

        return list
    }

    /**
     * defaultValue is returned only for an empty key; for any other key the result comes straight
     * from Remote Config.
     */
    fun getRemoteLong(defaultValue: Long, key: String): Long {
        return if (key.isNotEmpty()) {
            FirebaseRemoteConfig.getInstance().getLong(key)
        } else defaultValue
    }

    fun initAds() {
        val context = App.instance
        // Written inside apply and read inside run, so it is declared outside both blocks.
        var interAdsTimeInterval = 0
        AdConfig(context).apply {
            openAdIds = arrayListOf(getRemoteString("ads_open_id", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"))
            val openAdsTimeOut = getRemoteLong(15000, "open_ads_time_out").toInt()
            interAdsTimeInterval = getRemoteLong(15, "inter_ads_time_interval").toInt()
            openTimeoutMs = openAdsTimeOut
            maxWaitMs = 5000
        }.run {
            AdManager2.getInstance().initialize(App.instance, this)

            // Inside run, this is the AdConfig, so this value is written onto the config after
            // initialize has already received it.
            interstitialIntervalMs = interAdsTimeInterval
            val numAdsShow = getRemoteLong(3, "num_click_to_show_ads").toInt()
            AdManager2.getInstance().adManager.maxFailCount = numAdsShow
            AdManager2.getInstance().adManager.splashActive = true
            AdManager2.getInstance().adManager.hasPendingDismiss = false
            AppOpenManager.getInstance().isAppResumeDisabled = false
            AppOpenManager.getInstance().disableAppResumeWithActivity(AdActivity::class.java)
        }
    }
}
