/*
 * Builds the view for the PRO slot from the ad model's adType. Types 1 and 3 get a plain
 * ImageView, and type 2 gets a cross layout chosen by the config type and whether a media URL
 * exists. A null model, any other adType, and any creation error all give null.
 */
package com.norravo.common.launcher.ads.nativead

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import noads.model.AdViewState

/**
 * Creates the PRO view: a plain image view for ad types 1 and 3,
 * an inflated cross layout for ad type 2.
 */
internal class ProViewLoader(
    private val adModel: AdViewState?,
    private val holder: NativeHelper,
) {
    suspend fun load(): View? {
        val adType = adModel?.adType
        // Only null counts as no media here, so an empty mediaUrl still gives hasMedia = true.
        val hasMedia = adModel?.mediaUrl != null
        return when {
            adType == 1 || adType == 3 -> {
                try {
                    // The ImageView comes back empty, because no image is set on it here.
                    ImageView(holder.adContainer!!.context)
                } catch (e: Exception) {
                    Log.w("CachedNativeAdManager", "applyNative: failed create image", e)
                    null
                }
            }
            adType == 2 -> {
                try {
                    val layoutInflater = LayoutInflater.from(holder.adContainer!!.context)
                    // For example, adType 2 with a null mediaUrl inflates
                    // crossLayoutFor(config.type, false), unattached to any parent.
                    layoutInflater.inflate(
                        NativeHelper.crossLayoutFor(holder.config.type, hasMedia),
                        null,
                        false,
                    )
                } catch (e: Exception) {
                    Log.w("CachedNativeAdManager", "applyNative: failed inflate pro", e)
                    null
                }
            }
            else -> null
        }
    }
}
