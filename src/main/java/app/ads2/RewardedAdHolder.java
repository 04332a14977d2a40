/*
 * Holds a rewarded ad and starts loading it. fetchAd marks the holder as loading and clears any
 * previous ad before the request. Users with an active purchase get null passed straight to the
 * wrapper's onRewardedAdLoaded. For everyone else an ad_start_load event is logged and
 * RewardedAd.load runs with a CallbackRewardedLoadCallback around the wrapper. isAdLoaded reports
 * whether an ad is held.
 */
package app.ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ads.control.ads.wrapper.StatusAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.AdManager;
import app.ads.AdManager2;
import app.ads.CallbackRewardedLoadCallback;
import app.ads.RewardLoadCallback;
import app.ads.RewardLoadWrapper;
import app.analytics2.AdsLogEventManager;
import app.billing.AppBillingClient;

public final class RewardedAdHolder extends BaseAd {
  public RewardedAd rewardedAd;
  public RewardLoadCallback rewardedLoader;

  public final void fetchAd(Activity activity,  String adUnitId, String screenName) {
    // A call made while a load is in flight returns without sending a new request.
    if (isLoading()) {
      Log.i("CustomAds", "fetchAd: skipped by loading ad");
      return;
    }
    Log.i("CustomAds", "fetchAd:");
    if (TextUtils.isEmpty(adUnitId)) {
      return;
    }

    // Status is set before any request goes out, so a fetchAd call made during the load is skipped
    // by the check above.
    status = StatusAd.AD_LOADING;
    rewardedAd = null;

    AdManager2 mngr = AdManager2.getInstance();
    AdLoadCallback loadCallback = new AdLoadCallback(this, 0);
    RewardedAdHolder holder = new RewardedAdHolder();
    RewardLoadWrapper wrapper = new RewardLoadWrapper(holder, loadCallback);

    AdManager adManager = mngr.adManager;
    adManager.screenName = adUnitId;
    // Purchased users skip loading and get an immediate empty result.
    if (AppBillingClient.getInstance().hasActivePurchase()) {
      wrapper.onRewardedAdLoaded(null);
    } else {
      AdsLogEventManager.logUserAdsEvent(activity, screenName, "reward", "ad_start_load", adUnitId, 0.0, "");
      RewardedAd.load(activity, adUnitId, AdManager.buildAdRequest(),
          new CallbackRewardedLoadCallback(activity, adManager, wrapper, screenName, adUnitId));
    }
  }

  public final boolean isAdLoaded() {
    return rewardedAd != null;
  }
}
