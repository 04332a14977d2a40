/*
 * Inflates a layout into an unattached NativeAdView using the container's context, and returns
 * null instead of throwing when that fails.
 */
package com.norravo.common.launcher.ads.nativead

import android.util.Log
import android.view.LayoutInflater
import com.google.android.gms.ads.nativead.NativeAdView

internal class AdViewInflater(
    private val holder: NativeHelper,
    private val layoutId: Int,
) {
    suspend fun load(): NativeAdView? = try {
        // A null adContainer, a failed inflation or a root view that is not a NativeAdView all
        // throw here, and the catch turns that into null.
        LayoutInflater.from(holder.adContainer!!.context)
            .inflate(layoutId, null, false) as NativeAdView
    } catch (e: Exception) {
        Log.w("CachedNativeAdManager", "applyNative: error when inflate", e)
        null
    }
}
