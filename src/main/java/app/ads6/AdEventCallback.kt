/*
 * Maps each ad event to behaviour chosen by the integer type passed at construction, so callers
 * can hand in plain actions instead of subclassing AdCallback. For types 0 to 2, first and second
 * hold BannerClickListener actions. For type 3, first holds an optional inner AdCallback and
 * second holds the holder. Each handler casts first or second to what its type expects, and an
 * event whose type has no branch does nothing.
 */
package app.ads6

import android.util.Log
import app.ads.AdCallback
import app.ads.AdEventWrapper
import app.ads.BannerClickListener
import app.ads2.InterstitialAdHolder
import com.ads.control.ads.wrapper.StatusAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

// Types 0 to 2 run one of two actions; type 3 updates an interstitial holder and forwards to an inner callback.
class AdEventCallback private constructor(val type: Int, val first: Any?, val second: Any?) : AdCallback() {

    /**
     * Stores firstAction as first and secondAction as second. With type 0, close and next-action
     * run firstAction and a show failure runs secondAction; types 1 and 2 reverse this.
     */
    constructor(
        firstAction: BannerClickListener?, secondAction: BannerClickListener?, type: Int
    ) : this(type, firstAction, secondAction)
    /**
     * Always type 3, and the order is reversed: the inner callback goes into first and the holder
     * into second, which the type 3 casts rely on.
     */
    constructor(holder: InterstitialAdHolder?, callback: AdCallback?) : this(3, callback, holder)

    /**
     * The casts are non-nullable, so the action chosen for types 0 to 2 must not be null.
     */
    override fun onAdFailedToShow(adError: AdError?) {
        when (type) {
            0 -> {
                Log.d("TestAds", "onAdFailedToShow")
                (second as BannerClickListener).invoke()
            }
            1 -> {
                Log.d("TestAds", "onAdFailedToShow")
                (first as BannerClickListener).invoke()
            }
            2 -> {
                Log.d("TestAds", "onAdFailedToShow")
                (first as BannerClickListener).invoke()
            }
        }
    }

    /**
     * The ad is stored on the holder before its status becomes AD_LOADED.
     */
    override fun onInterstitialLoaded(ad: InterstitialAd?) {
        when (type) {
            3 -> {
                Log.d("ApInterstitialAd", "Admob onInterstitialLoad")
                (second as InterstitialAdHolder).apply {
                    setAd(ad)
                    status = StatusAd.AD_LOADED
                }
            }
        }
    }

    /**
     * Marks the holder failed first, then forwards the error only when an inner callback was
     * given.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
        when (type) {
            3 -> {
                (second as InterstitialAdHolder).status = StatusAd.AD_LOAD_FAIL
                (first as AdCallback?)?.onAdFailedToLoad(loadAdError)
            }
        }
    }

    /**
     * Only type 0 runs an action when the ad closes; types 1 and 2 just log.
     */
    override fun onAdClosed() {
        when (type) {
            0 -> {
                Log.d("TestAds", "onAdClosed")
                (first as BannerClickListener).invoke()
            }
            1 -> {
                Log.d("TestAds", "onAdClosed")
            }
            2 -> {
                Log.d("TestAds", "onAdClosed")
            }
        }
    }

    /**
     * Type 0 runs first here, while types 1 and 2 run second.
     */
    override fun onNextAction() {
        when (type) {
            0 -> {
                Log.d("TestAds", "onNextAction")
                (first as BannerClickListener).invoke()
            }
            1 -> {
                Log.d("TestAds", "onNextAction")
                (second as BannerClickListener).invoke()
            }
            2 -> {
                Log.d("TestAds", "onNextAction")
                (second as BannerClickListener).invoke()
            }
        }
    }

    override fun onAdImpression() {
        when (type) {
            3 -> {
                (first as AdCallback?)?.onAdImpression()
            }
        }
    }

    /**
     * No action runs for a reward, even for type 0.
     */
    override fun onUserEarnedReward(rewardItem: AdEventWrapper) {
        when (type) {
            0 -> {
                Log.d("TestAds", "onUserEarnedReward")
            }
        }
    }
}
