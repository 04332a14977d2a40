package ads

import android.content.Context
import app.billing.AppBillingClient
import com.google.android.gms.ads.nativead.NativeAd
import com.norravo.common.ads.adapter.nativead.AdsChoicePosition
import com.norravo.common.ads.adapter.nativead.NativeMediaType
import com.norravo.common.launcher.ads.nativead.NativeAdModel

/** The app's one entry to its native ads, handed to the screens that show them. */
class AdsHelper(private val context: Context) {

    /**
     * Loads one native ad for [screen] from [adUnitId] through [NativeAdModel]; null when it fails
     * or the user has an active purchase.
     */
    suspend fun loadNativeAd(screen: String, adUnitId: String): NativeAd? {
        if (AppBillingClient.getInstance().hasActivePurchase()) return null
        val model = NativeAdModel(context, listOf(adUnitId))
        model.placement = screen
        return model.load(NativeMediaType.ALL, AdsChoicePosition.RIGHT, adUnitId)
    }

    /** [loadNativeAd] under the name the search screen's view model uses. */
    suspend fun requestNativeAd(screen: String, adUnitId: String): NativeAd? = loadNativeAd(screen, adUnitId)
}
