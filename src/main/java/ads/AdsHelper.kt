package ads

import android.content.Context
import app.ads.AdManager
import app.ads.AdManager2
import app.ads.NativeAdListener
import app.ads.NativeAdLoadedListener
import app.ads2.AdLoadCallback
import app.billing.AppBillingClient
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.suspendCoroutine

/** The app's one entry to its native ads, handed to the screens that show them. */
class AdsHelper(private val context: Context) {

    /**
     * Loads one native ad for [screen] from [adUnitId]; null when it fails or the user has an
     * active purchase.
     */
    suspend fun loadNativeAd(screen: String, adUnitId: String): NativeAd? {
        if (AppBillingClient.getInstance().hasActivePurchase()) return null
        return suspendCoroutine { continuation ->
            val callback = AdLoadCallback(continuation, 4)
            AdLoader.Builder(context, adUnitId)
                .forNativeAd(NativeAdLoadedListener(context, callback, screen, adUnitId))
                .withAdListener(NativeAdListener(AdManager2.getInstance().adManager, callback, context, screen, adUnitId, 0))
                .build()
                .loadAd(AdManager.buildAdRequest())
        }
    }
}
