/*
 * Performs the delayed show step that InterstitialAdManager.forceShowInter posts to the main
 * thread 800 ms after opening a loading dialog. If the manager holds a loaded ad, the task reads
 * its unit id and mediation adapter name. It then wires a paid listener and a full-screen callback
 * that routes dismissal, show failure, impression and click to InterDismissTask,
 * ShowFailedObserver and the two AdEventTasks, and shows the ad on the held activity. If no ad is
 * loaded or no activity is held, it resets showing, reports false and dismisses the dialog. The
 * activity holder is cleared in every branch.
 */
package app.ads4;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Optional;

import ads.holder.LoadCallbackHolder;
import ads.loader.BooleanListener;
import adwrapper.AdEventWrapper;
import app.ads3.ActionConsumer;
import app.ads3.DialogDismisser;
import app.ads3.FullScreenCallback;
import app.ads7.LoadedAd;

public final class AdShowTask implements Runnable {

    public final BaseInterManager manager;

    /**
     * Holds the Activity to show on; run sets it to null at the end of every branch, so the holder
     * no longer references the activity afterwards.
     */
    public final LoadCallbackHolder activityRef;

    /**
     * Holds the loading dialog; it stays set after a successful show so the dismiss or failure
     * handler can close it, and is cleared here only on the failure paths.
     */
    public final LoadCallbackHolder dialogRef;

    /**
     * Passed on unchanged to InterDismissTask; forceShowInter fills it from its counter-enabled
     * check.
     */
    public final boolean showOnLoad;

    /**
     * Receives false on every path here where the ad cannot be shown.
     */
    public final BooleanListener callback;

    public AdShowTask(BaseInterManager manager, LoadCallbackHolder activityRef, LoadCallbackHolder dialogRef, boolean showOnLoad, InterShowCallback callback) {
        this.manager = manager;
        this.activityRef = activityRef;
        this.dialogRef = dialogRef;
        this.showOnLoad = showOnLoad;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LoadCallbackHolder dialogRef = this.dialogRef;
        BaseInterManager manager = this.manager;
        boolean showOnLoad = this.showOnLoad;
        BooleanListener callback = this.callback;
        LoadCallbackHolder activityRef = this.activityRef;
        if (manager.ad != null && ((AdEventWrapper) manager.ad).isLoaded()) {
            // Fallback used when the response info or adapter name cannot be read; any exception
            // there is swallowed so the show still proceeds.
            String adMediationName = "Unknow";
            try {
                adMediationName = ((AdEventWrapper) manager.ad).getResponseInfo().getMediationAdapterClassName();
            } catch (Exception ignored) {
            }
            AdEventWrapper adEventWrapper1 = (AdEventWrapper) manager.ad;
            String id;
            // Kind 16 wraps an interstitial, every other kind an app-open ad.
            switch (adEventWrapper1.kind) {
                case 16: {
                    InterstitialAd interstitialAd = (InterstitialAd) adEventWrapper1.ad;
                    if (interstitialAd != null) {
                        id = interstitialAd.getAdUnitId();
                    } else {
                        id = "";
                    }
                    break;
                }
                default: {
                    AppOpenAd appOpenAd = (AppOpenAd) adEventWrapper1.ad;
                    if (appOpenAd != null) {
                        id = appOpenAd.getAdUnitId();
                    } else {
                        id = "";
                    }
                }
                break;
            }
            ResponseInfo responseInfo = ((AdEventWrapper) manager.ad).getResponseInfo();
            String adUnitId = id;
            // With no placement set, an ActionConsumer of kind 2 runs on the activity, but only if
            // the holder still has one.
            if (TextUtils.isEmpty(manager.placement)) {
                Optional.ofNullable((Activity) activityRef.value).ifPresent(new ActionConsumer(manager, 2));
            }
            LoadedAd ad = manager.ad;
            // The fourth argument is the mediation adapter name, which AdPaidListener logs in its
            // placement slot.
            AdPaidListener listener = new AdPaidListener(manager, responseInfo, adUnitId, adMediationName);
            AdEventWrapper adEventWrapper2 = (AdEventWrapper) ad;
            // The paid listener and the full-screen callback are both attached before show(), so
            // they are in place for this impression.
            switch (adEventWrapper2.kind) {
                case 16: {
                    InterstitialAd interstitial = (InterstitialAd) adEventWrapper2.ad;
                    if (interstitial != null) {
                        interstitial.setOnPaidEventListener(listener);
                    }
                    break;
                }

                default: {
                    AppOpenAd openAd = (AppOpenAd) adEventWrapper2.ad;
                    if (openAd != null) {
                        openAd.setOnPaidEventListener(listener);
                    }
                    break;
                }
            }
            LoadedAd adRef = manager.ad;
            // The kind-1 InterDismissTask handles dismissal, the kind-0 AdEventTask handles the
            // impression and the kind-1 AdEventTask handles the click.
            InterDismissTask showableCallback = new InterDismissTask(manager, dialogRef, showOnLoad, callback, 1);
            ShowFailedObserver failObs = new ShowFailedObserver(manager, adUnitId, callback, dialogRef);
            AdEventTask showListener = new AdEventTask(manager, adUnitId, 0);
            AdEventTask clickListener = new AdEventTask(manager, adUnitId, 1);

            FullScreenCallback fullScreenCallback = new FullScreenCallback(showableCallback, failObs, showListener, clickListener);
            AdEventWrapper adRefWrapper = (AdEventWrapper) adRef;
            switch (adRefWrapper.kind) {
                case 16: {
                    InterstitialAd interstitial = (InterstitialAd) adRefWrapper.ad;
                    if (interstitial != null) {
                        interstitial.setFullScreenContentCallback(fullScreenCallback);
                    }
                    break;
                }

                default: {
                    AppOpenAd openAd = (AppOpenAd) adRefWrapper.ad;
                    if (openAd != null) {
                        openAd.setFullScreenContentCallback(fullScreenCallback);
                    }
                    break;
                }
            }
            // With no activity held the ad cannot be shown, so the same reset as the not-loaded
            // path runs.
            Object activity = activityRef.value;
            if (activity != null) {
                LoadedAd adRef1 = manager.ad;
                Activity showable = (Activity) activity;
                AdEventWrapper adRefWrapper1 = (AdEventWrapper) adRef1;
                switch (adRefWrapper1.kind) {
                    case 16: {
                        InterstitialAd interstitial = (InterstitialAd) adRefWrapper1.ad;
                        if (interstitial != null) {
                            interstitial.show(showable);
                        }
                        break;
                    }

                    default: {
                        AppOpenAd openAd = (AppOpenAd) adRefWrapper1.ad;
                        if (openAd != null) {
                            openAd.show(showable);
                        }
                        break;
                    }
                }
                activityRef.value = null;
            } else {
                // Resetting showing keeps the next forceShowInter call from being rejected; the
                // caller gets false and the loading dialog is closed.
                manager.showing = false;
                callback.onChanged(false);
                DialogDismisser.dismiss((Dialog) dialogRef.value);
                dialogRef.value = null;
                activityRef.value = null;
            }
        } else {
            manager.showing = false;
            callback.onChanged(false);
            DialogDismisser.dismiss((Dialog) dialogRef.value);
            dialogRef.value = null;
            activityRef.value = null;
        }
    }
}
