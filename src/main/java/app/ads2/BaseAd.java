/*
 * Base for ad holders: tracks load status, starting at AD_INIT, and reports whether a load is in
 * progress.
 */
package app.ads2;

import androidx.annotation.NonNull;

import com.ads.control.ads.wrapper.StatusAd;

public abstract class BaseAd {
  @NonNull public StatusAd status = StatusAd.AD_INIT;

  public final boolean isLoading() {
    return status == StatusAd.AD_LOADING;
  }
}
