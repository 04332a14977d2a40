/*
 * Waits for the ad's blur job to finish, then shows the blurred bitmap in the target view.
 */
package com.norravo.common.launcher.ads.new_native

import android.app.Activity
import android.util.Log
import android.widget.ImageView
import app.nativead.NativeFullScreenAd

suspend fun NativeFullScreenAd.setBlurBitmapWhenReady(
  activity: Activity,
  targetView: ImageView,
) {
  this.blurJob?.join()
  // The join can outlast the activity, so this check must come after it.
  if (activity.isFinishing || activity.isDestroyed) return
  try {
    targetView.setImageBitmap(this.blurBitmap)
  } catch (e: Exception) {
    Log.w("NativeFullScreenAd", "bindAdView: blur in scope ", e)
  }
}
