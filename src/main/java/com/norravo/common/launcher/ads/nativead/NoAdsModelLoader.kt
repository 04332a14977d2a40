/*
 * Reads a JSON string from remote config and parses it with Gson into an AdViewState, returning
 * null if the read or the parse throws.
 */
package com.norravo.common.launcher.ads.nativead

import android.text.TextUtils
import android.util.Log
import mirevel.RemoteConfigHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import noads.model.AdViewState

internal class NoAdsModelLoader(
    private val holder: NativeHelper,
) {
    suspend fun load(): AdViewState? = try {
        // TextUtils.isEmpty treats both a null and an empty noAdsKey as unset, so either one falls
        // back to the "no_ads_model" key.
        Gson().fromJson<AdViewState>(
            RemoteConfigHelper.getInstance().getString(
                if (TextUtils.isEmpty(holder.config.noAdsKey)) "no_ads_model" else holder.config.noAdsKey
            ),
            object : TypeToken<AdViewState>() {},
        )
    } catch (e: Exception) {
        Log.w("CachedNativeAdManager", "applyNative: error load no ads model", e)
        null
    }
}
