/*
 * Downloads the ad model's icon with Glide at its original size and returns it as a Bitmap, or
 * null when there is no icon URL or the load fails.
 */
package com.norravo.common.launcher.ads.nativead

import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import noads.model.AdViewState

internal class NoAdsIconLoader(
    private val adModel: AdViewState?,
    private val holder: NativeHelper,
) {
    suspend fun load(): Bitmap? {
        // A null model, a null URL and an empty URL all return before any request is made.
        if (adModel?.iconUrl.isNullOrEmpty()) return null
        return try {
            // get() blocks until the bitmap is decoded; a null adContainer or a failed load throws
            // and ends in null.
            Glide.with(holder.adContainer!!.context)
                .asBitmap()
                .load(adModel?.iconUrl)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()
        } catch (e: Exception) {
            Log.w("CachedNativeAdManager", "applyNative: no ads icon", e)
            null
        }
    }
}
