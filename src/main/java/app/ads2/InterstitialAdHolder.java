/*
 * Holds one interstitial ad and the last ad unit id used, starting loads through the shared ad
 * manager and recording the outcome. fetchAd falls back to the stored id when none is given, marks
 * the holder as loading, clears the old ad, remembers the id and passes an AdEventCallback
 * wrapping this holder to loadInterstitial. setAd then stores the ad and sets status to AD_LOADED,
 * or back to AD_INIT for null. fetchAdWithCachedId reuses the stored id.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.control.ads.wrapper.StatusAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdManager2;
import app.ads6.AdEventCallback;
import app.ads.callback.AdCallback;

public final class InterstitialAdHolder extends BaseAd {

  public @NonNull String adUnitId = "";
  public InterstitialAd interstitialAd;

  public final void fetchAdWithCachedId(
      Context context, @Nullable String screenName, @Nullable AdCallback callback) {
    fetchAd(context, adUnitId, screenName, callback);
  }

  public final void fetchAd(
      Context context,
      @Nullable String adUnitId,
      @Nullable String screenName,
      @Nullable AdCallback callback) {
    // Only one load runs at a time: a call made while AD_LOADING is dropped, not queued.
    if (isLoading()) {
      Log.i("ApInterstitialAd", "fetchAd: skipped by loading ad");
      return;
    }
    Log.i("ApInterstitialAd", "fetchAd:");
    if (TextUtils.isEmpty(adUnitId)) {
      adUnitId = this.adUnitId;
    }
    if (TextUtils.isEmpty(adUnitId)) {
      return;
    }

    status = StatusAd.AD_LOADING;
    interstitialAd = null;
    this.adUnitId = adUnitId;

    AdManager2.getInstance().adManager.loadInterstitial(context, adUnitId, screenName, new AdEventCallback(this, callback));
  }

  public final boolean isAdLoaded() {
    return interstitialAd != null;
  }

  public final void setAd(@Nullable InterstitialAd ad) {
    interstitialAd = ad;
    status = ad == null ? StatusAd.AD_INIT : StatusAd.AD_LOADED;
  }
}
