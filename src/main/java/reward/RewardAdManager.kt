package reward

import android.content.Context

/**
 * The app's rewarded ad placement: its unit and remote-config key, set once while the app starts.
 */
class RewardAdManager(val kind: Int) {
    var context: Context? = null
    var adUnitId: String = ""
    var configKey: String = ""

    fun init(context: Context, adUnitId: String, configKey: String) {
        this.context = context
        this.adUnitId = adUnitId
        this.configKey = configKey
    }
}
