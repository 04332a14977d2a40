/*
 * Starts one native ad load for this banner owner and suspends the caller until a listener resumes
 * it. The loaded listener and the ad listener share the same holder and continuation, so either
 * one can finish the request.
 */
package com.norravo.common.launcher.ads.new_native

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import e8.LoadCallbackHolder
import app.nativead.NativeBannerAdListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

suspend fun NativeBannerAd.requestNativeBannerAd(
  adUnitId: String,
  holder: LoadCallbackHolder,
) = suspendCoroutine { continuation: Continuation<Unit> ->
  val adLoader = AdLoader.Builder(context, adUnitId)
    .withNativeAdOptions(
      NativeAdOptions.Builder()
        .setAdChoicesPlacement(1)
        .build()
    )
    .forNativeAd(
      NativeBannerAdLoadedListener(
        holder,
        this,
        adUnitId,
        continuation
      )
    )
    .withAdListener(
      NativeBannerAdListener(
        holder,
        this,
        adUnitId,
        continuation
      )
    )
    .build()
  // loadAd returns at once, and the coroutine stays suspended until the continuation is resumed.
  adLoader.loadAd(AdRequest.Builder().build())
}
