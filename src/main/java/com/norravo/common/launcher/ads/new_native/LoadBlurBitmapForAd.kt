/*
 * Builds a blurred bitmap from the given native ad with the owner's app context and stores it.
 */
package com.norravo.common.launcher.ads.new_native

import com.norravo.common.launcher.ads.common.blurBitmap
import com.google.android.gms.ads.nativead.NativeAd
import app.nativead.NativeFullScreenAd

suspend fun NativeFullScreenAd.loadBlurBitmapForAd(ad: NativeAd) {
  val context = this.appContext
  this.blurBitmap = blurBitmap(context, ad)
}
