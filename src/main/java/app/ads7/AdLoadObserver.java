/*
 * Handles one ad outcome for three callers, chosen by kind. Kind 0 takes the value as a loaded
 * interstitial for an InterstitialAdLoader, kind 1 as a loaded app open ad for an AppOpenAdLoader,
 * and any other kind as an AdError from a ResumeAdsManager that failed to show. The success paths
 * log ad_load_success, hand the ad to the waiting listener and tell the loader's cache that its
 * placement is loaded. The shared LoadCallbackHolder carries a listener in the load cases and a
 * Dialog in the failure case, and every path clears it after use.
 */
package app.ads7;

import android.app.Dialog;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Optional;

import app.ads3.ActionConsumer;
import app.ads3.DialogDismisser;
import ads.holder.LoadCallbackHolder;

public final class AdLoadObserver implements Observer<Object> {
    /**
     * Must agree with the owner's type, or the cast in onChanged throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final String adUnitId;
    public final LoadCallbackHolder loader;

    public AdLoadObserver(Object owner, String adUnitId, LoadCallbackHolder loader, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.loader = loader;
    }
    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        LoadCallbackHolder holder = this.loader;
        String unitId = this.adUnitId;
        Object target = this.owner;

        switch (kind) {
            case 0:
                InterstitialAdLoader interLoader = (InterstitialAdLoader) target;
                InterstitialAd ad = (InterstitialAd) value;;
                interLoader.getClass();
                Log.d("InterFloorsAdLoader", "loadAd: loaded");
                interLoader.logEvent("ad_load_success", unitId);

                // Optional skips the call once the holder has been cleared, so a repeated
                // onChanged on this observer reaches no listener.
                Optional.ofNullable((AdLoadListener) holder.value).ifPresent(new ActionConsumer(ad, 4));
                holder.value = null;
                interLoader.adCache.onLoaded(interLoader.placement);
                break;
            case 1:
                AppOpenAdLoader appOpenLoader = (AppOpenAdLoader) target;
                AppOpenAd ad1 =  (AppOpenAd) value;;
                appOpenLoader.logEvent("ad_load_success", unitId);

                Optional.ofNullable((AdLoadListener) holder.value).ifPresent(new ActionConsumer(ad1, 5));
                holder.value = null;
                appOpenLoader.adCache.onLoaded(appOpenLoader.placement);
                break;
            default:
                ResumeAdsManager resumeManager = (ResumeAdsManager) target;
                AdError adError = (AdError) value;

                resumeManager.getClass();
                // Errors whose message mentions the app not being in the foreground keep the
                // cached ad; every other error drops it.
                if (!adError.getMessage().contains("app is not in foreground")) {
                    resumeManager.appOpenAd = null;
                }
                resumeManager.isShowing = false;
                Log.d("ResumeAdsManagerImpl", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                resumeManager.logEvent("ad_show_failed", unitId);
                // The holder holds a Dialog on this path, not a listener, and is cleared after the
                // dismiss.
                DialogDismisser.dismiss((Dialog) holder.value);
                holder.value = null;

                break;

        }
    }
}
