/*
 * Helpers for showing native ads in the launcher. They blur an ad's first image off the main
 * thread, read a JSON list from remote config with a fallback, and show an ad icon from its
 * drawable or URI. A value-first wrapper lets native loaders resume a continuation through the
 * logging safeResume.
 */
@file:JvmName("LauncherAdsExtensionKt")

package com.norravo.common.launcher.ads.common

import mirevel.RemoteConfigHelper
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.launcherios.blur.NativeBlur
import com.norravo.common.ads.adapter.common.safeResume
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Returns null when the ad has no images or when loading or blurring throws. Otherwise it returns
 * the bitmap Glide produced, with the blur applied to that same object.
 */
suspend fun blurBitmap(context: Context, nativeAd: NativeAd): Bitmap? {
    if (nativeAd.images.isEmpty()) {
        return null
    }

    // Glide's submit().get() blocks until the image is ready, so the work runs on the IO
    // dispatcher and not on the caller's thread.
    return withContext(Dispatchers.IO) {
        try {
            // Blocks until Glide has loaded the first image at its original size
            val bitmap = Glide.with(context)
                .asBitmap()
                .load(nativeAd.images.first().uri)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()
            // yield throws CancellationException if the caller was cancelled. The catch below
            // turns that into null, which skips the blur.
            yield()
            // Blurs the bitmap in place using the native library
            NativeBlur.applyBlur(bitmap, bitmap.height)
            yield()
            bitmap
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * Parses the string as a JSON array. A parse error, a null result or an empty array all give
 * default: "[]" yields default, while "[1]" yields a list holding 1.0, since Gson reads untyped
 * numbers as Double.
 */
fun RemoteConfigHelper.readListOrDefault(key: String, default: List<Any>): List<Any> {
    return runCatching {
        val string = getString(key)
        Gson().fromJson<List<Any>>(string, object : TypeToken<List<Any>>() {}.type).ifEmpty { default }
    }.getOrNull() ?: default
}

/**
 * Prefers the ad's drawable, then falls back to loading its URI with Glide. With neither, the icon
 * and its card are set to visibilityDisable. If the Glide call throws, the error is logged and
 * visibility is left as it was.
 */
fun applyNativeIcon(ivAction: ImageView?, icon: NativeAd.Image?, frAds: CardView?, visibilityDisable: Int = View.GONE) {
    Log.d(
        "AdsExtension",
        "applyNativeIcon: ${icon != null} ${icon?.drawable != null} ${icon?.uri != null} $visibilityDisable ${frAds != null}"
    )
    ivAction?.run {
        if (icon?.drawable != null) {
            this.setImageDrawable(icon.drawable)
            visibility = View.VISIBLE
            frAds?.visibility = View.VISIBLE
        } else {
            if (icon?.uri != null) {
                runCatching {
                    Glide.with(this).load(icon?.uri ?: null).into(this)
                    visibility = View.VISIBLE
                    frAds?.visibility = View.VISIBLE
                }.getOrElse {
                    Log.w("AdsExtension", "applyNativeIcon: ", it)
                }
            } else {
                visibility = visibilityDisable
                frAds?.visibility = visibilityDisable
            }
        }
    }
}

/** [Continuation.safeResume], with the value first, as the native loaders call it. */
fun <T> safeResume(value: T, continuation: Continuation<T>) = continuation.safeResume(value)
