package com.norravo.common.launcher.ads.new_native

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.nativead.NativeFullScreenAd

suspend fun CoroutineScope.releaseAdAfterDelay(owner: NativeFullScreenAd) {
  // Drop the loaded ad after four hours while the scope is still active
  delay(14400000L)
  // A scope without a Job counts as active here, so the ad is still dropped.
  if (this.coroutineContext[Job]?.isActive != false) {
    owner.nativeAd = null
  }
}
