/*
 * A callable destroy step for a full-screen native ad. Only when the ad is showing and its view is
 * still in the app container does it post a TaskRunnable2 to the UI thread and mark the ad as not
 * showing.
 */
package com.norravo.common.launcher.ads.new_native

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import app.task.TaskRunnable2
import app.nativead.NativeFullScreenAd

class NativeFullScreenAdDestroyAction(
  private val owner: NativeFullScreenAd,
  private val activity: Activity,
  private val appContainer: ViewGroup,
) : () -> Unit {

  override fun invoke() {
    if (owner.showing) {
      val adView = owner.adView
      // indexOfChild gives -1 when the view is not in the container.
      if (adView != null && appContainer.indexOfChild(adView) != -1) {
        activity.runOnUiThread(
          TaskRunnable2(
            appContainer,
            adView,
            owner,
            11,
          )
        )
        owner.showing = false
      }
      Log.d("NativeFullScreenAd", "destroy: destroyed")
    }
  }
}
