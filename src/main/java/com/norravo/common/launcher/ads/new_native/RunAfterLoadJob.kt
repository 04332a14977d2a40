/*
 * Waits for the current load job, if any, then runs onComplete.
 */
package com.norravo.common.launcher.ads.new_native

suspend fun NativeBannerAd.runAfterLoadJob(onComplete: Runnable) {
  loadJob?.join()
  onComplete.run()
}
