// The mediation kind (type 1) of AdListenerBridge, which cannot be built: it implements Mobile Ads'
// internal mediation types (see build/excluded.txt and the README).
package com.norravo.common.launcher.ads.nativead

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.zzf
import com.google.android.gms.ads.formats.zzg
import com.google.android.gms.ads.formats.zzi
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.internal.ads.zzbgr

/**
 * type picks how the open and close events are routed. target and listener are stored untyped and
 * cast at each event.
 */
class AdListenerBridgeUnbuilt private constructor(private val type: Int, private val target: Any, private val listener: Any) : AdListener(), zzi, zzg,
    zzf {

    /**
     * The only constructor callers can reach. It fixes type at 1 and takes target and listener
     * with exactly the types the casts expect.
     */
    constructor(adapter: AbstractAdViewAdapter, listener: MediationNativeListener) : this(1, adapter, listener)

    /**
     * Clicks, load failures and impressions go to the listener with no type check, each passing
     * target as the adapter.
     */
    override fun onAdClicked() {
            (listener as MediationNativeListener).onAdClicked(target as AbstractAdViewAdapter)
    }

    override fun onAdClosed() {
        // With type 1, closing is reported to the mediation listener. Any other type falls back to
        // AdListener's own onAdClosed.
        if (type == 1) {
            (listener as MediationNativeListener).onAdClosed(target as AbstractAdViewAdapter)
        } else {
            super.onAdClosed()
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
            (listener as MediationNativeListener).onAdFailedToLoad(target as AbstractAdViewAdapter, error)
    }

    override fun onAdImpression() {
            (listener as MediationNativeListener).onAdImpression(target as AbstractAdViewAdapter)
    }

    override fun onAdOpened() {
        // Same routing as onAdClosed, for the ad opening.
        if (type == 1) {
            (listener as MediationNativeListener).onAdOpened(target as AbstractAdViewAdapter)
        } else {
            super.onAdOpened()
        }
    }

    /**
     * These three callbacks cast to the mediation types, so they hold only for an instance built
     * with the adapter constructor.
     */
    override fun zza(ad: UnifiedNativeAd?) {
        // onAdLoaded gets the result of a_2, not the raw ad. The local name shadows the parameter.
        val ad = com.google.ads.mediation.a_2(ad)
        (listener as MediationNativeListener).onAdLoaded(target as AbstractAdViewAdapter, ad)
    }

    /**
     * Both arguments pass unchanged to the listener's zze, after target.
     */
    override fun zzb(ad: zzbgr?, error: String?) {
        (listener as MediationNativeListener).zze(target as AbstractAdViewAdapter, ad, error)
    }

    /**
     * The argument passes unchanged to the listener's zzd, after target.
     */
    override fun zzc(ad: zzbgr?) {
        (listener as MediationNativeListener).zzd(target as AbstractAdViewAdapter, ad)
    }
}
