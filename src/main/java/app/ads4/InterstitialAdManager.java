/*
 * Loads and shows interstitials in two setups: the no-arg constructor builds the in-app manager
 * and the int constructor a start manager, each with its own placement delegate. loadInter and
 * loadAd guard a load with the skip counter, the load interval, an already-held ad and
 * remote-config switches before calling the loader. showInter either uses up one skip or calls
 * forceShowInter. forceShowInter checks the show interval, the showing flag and foreground state,
 * opens a loading dialog and posts AdShowTask. InterShowCallback carries the result back and may
 * start the next load.
 */
package app.ads4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity;

import mirevel.AdManager;
import mirevel.DebugLog;
import mirevel.RemoteConfigHelper;
import ads.empty.AdBannerProvider;
import ads.holder.LoadCallbackHolder;
import ads.loader.BooleanListener;
import ads.loader.Callback;
import interstitial.InterstitialStarter;
import app.ads3.AdDialogCleaner;
import app.ads7.InterstitialAdLoader;
import app.dialog.LoadingAdsDialog;
import app.tasks.ActivityHost;
import app.themechooser.StartedChooseThemeListener;
import app.ui.ReloadAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InterstitialAdManager extends BaseInterManager implements InterstitialStarter {

    /**
     * Number of upcoming showInter calls to skip; updateDisableCounter sets it from remote config
     * and showInter counts it down.
     */
    public int disableShowCount = 0;
    public final boolean inApp;
    public final boolean startInter;
    public final boolean allowInAppDisable;
    /**
     * Placements after which a native full-screen ad replaces the interstitial result; init fills
     * the list from a comma-separated remote string.
     */
    public List nativeFullScreens = new ArrayList();

    public InterstitialAdManager() {
        this.inApp = true;
        this.startInter = false;
        this.allowInAppDisable = true;
        AdManager mgr = AdManager.getInstance();
        this.placementConfig = mgr.settings.getDelegate("inter_load", "in_app");
    }

    public InterstitialAdManager(int id) {
        this.inApp = false;
        this.startInter = true;
        this.allowInAppDisable = false;
        AdManager mgr = AdManager.getInstance();
        this.placementConfig = mgr.settings.getDelegate("inter_load", "start_inter");
    }

    @Override
    public final void updateDisableCounter() {
        DebugLog.logDebug("InterLoadManagerImpl", "disableInterShowOneTime: ");
        // With the default of 2, the next two showInter calls report false without showing
        // anything.
        int disableCount = (int) RemoteConfigHelper.getInstance().getLong(2L, "counter_disable_inter_show");
        this.disableShowCount = disableCount;
    }

    @Override
    public final void setPlacement(String placement) {
        this.placement = placement;
        AdManager mgr = AdManager.getInstance();
        AdBannerProvider adBanner = mgr.getBannerProvider();
        // The banner provider receives the placement before the replacement check runs.
        adBanner.onMessage(placement);

        // For placements listed in nativeFullScreens, the banner provider starts loading ahead of
        // the show.
        if (shouldReplaceByNativeFull()) {
            AdManager mgr2 = AdManager.getInstance();
            AdBannerProvider newAdBanner = mgr2.getBannerProvider();
            ReloadAction reload = new ReloadAction(1);
            newAdBanner.load(reload);
        }
    }

    @Override
    public final void init(Context context, String placement, String companionId) {
        super.init(context, placement, companionId);
        try {
            RemoteConfigHelper rch = RemoteConfigHelper.getInstance();
            String rawConfig = rch.getString("native_full_after_inter_screens").trim();
            // Example: " home , detail" becomes ["home", "detail"] after spaces are removed and
            // the string is split on commas. An empty string, or any exception, leaves the
            // previous list in place.
            if (!rawConfig.isEmpty()) {
                rawConfig = rawConfig.replace(" ", "");
                this.nativeFullScreens = Arrays.asList(rawConfig.split(","));
            }
            Log.d("InterLoadManagerImpl", "updateConfig: " + this.nativeFullScreens);
        } catch (Exception e) {
            Log.w("InterLoadManagerImpl", "updateConfig: ", e);
        }
    }

    @Override
    public final void showInter(StartedChooseThemeActivity activity, StartedChooseThemeListener listener) {
        DebugLog.logDebug("InterLoadManagerImpl", "showInter: disable one time " + this.disableShowCount);
        // Example: with the counter at 2, the first call reports false and leaves 1. The second
        // call reports false, reaches 0 and starts a load, so an ad can be ready for the third
        // call.
        if (this.disableShowCount > 0) {
            listener.onChanged(false);
            this.disableShowCount--;
            if (this.disableShowCount == 0) {
                loadInter(null);
            }
        } else {
            forceShowInter(activity, listener);
        }
    }

    @Override
    public final void loadInter(Callback callback) {
        Log.d("InterLoadManagerImpl", "loadInter: " + this.disableShowCount);
        // While skips remain, no load starts, but a non-null callback still fires so the caller
        // can continue.
        if (this.disableShowCount > 0) {
            if (callback != null) {
                callback.onLoaded();
            }
        } else {
            loadAd(callback);
        }
    }

    public final void loadAd(Callback callback) {
        if (this.context != null && canLoad()) {
            // An ad is already held, so no second load starts. The ad stays until an impression or
            // a show failure clears it.
            if (this.ad != null) {
                if (callback != null) {
                    callback.onLoaded();
                    return;
                }
                return;
            }
            RemoteConfigHelper rch = RemoteConfigHelper.getInstance();
            boolean hideAd = rch.getBoolean("hide_ad_inter_config");
            if (hideAd) {
                if (callback != null) {
                    callback.onLoaded();
                }
                return;
            }
            // Only the in-app manager honours disable_inter_in_app.
            if (this.allowInAppDisable) {
                RemoteConfigHelper rch2 = RemoteConfigHelper.getInstance();
                boolean disableInApp = rch2.getBoolean("disable_inter_in_app");
                if (disableInApp) {
                    if (callback != null) {
                        callback.onLoaded();
                        return;
                    }
                    return;
                }
            }
            Log.d("InterLoadManagerImpl", "loadInter: ");
            // Stamping lastLoadTime and setting loading before the asynchronous load makes canLoad
            // reject repeated calls until AdLoadCallback clears the flag.
            this.lastLoadTime = System.currentTimeMillis();
            this.loading = true;
            InterstitialAdLoader adLoader = this.loader;
            // The loader reports the placement that is current when the load starts.
            adLoader.placement = this.placement;
            AdLoadCallback cb = new AdLoadCallback(this, callback, 0);
            adLoader.loadAds(cb);
        } else if (callback != null) {
            callback.onLoaded();
        }
    }

    public final void forceShowInter(Activity activity, BooleanListener listener) {
        DebugLog.logDebug("InterLoadManagerImpl", "forceShowInter: " + this.inApp + " false");
        InterShowCallback callback = new InterShowCallback(this, (StartedChooseThemeActivity) activity, (StartedChooseThemeListener) listener);
        // The start manager always enables the counter; the in-app manager enables it only when
        // remote config allows.
        boolean counterEnabled = this.startInter || RemoteConfigHelper.getInstance().getBoolean("enable_counter_disable_inter_from_inter_load");
        long interval = RemoteConfigHelper.getInstance().getLong(15000L, "time_interval_app_inter");
        // Example: with the default 15000 ms interval, a call 10000 ms after the last impression
        // fails timeOkay and reports false at once.
        long timeSinceLast = Math.abs(System.currentTimeMillis() - this.lastShowTime);
        boolean timeOkay = timeSinceLast >= interval;
        // Shows only while the app process is at least STARTED.
        boolean isActive = ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        Log.d("BaseInterManager", "showAd: " + this.showing + " " + this.loading + " " + (this.ad != null) + " " + isActive + " " + timeOkay);
        if (timeOkay && !this.showing && isActive) {
            // A load still in progress is let through, because AdShowTask checks the ad again
            // after the delay.
            if (!this.loading && this.ad == null) {
                callback.onChanged(false);
                return;
            }
            Dialog dialog;
            try {
                // If building the dialog throws, dialog becomes null and the show goes on without
                // one. If showing it throws, the attempt ends with false.
                dialog = new LoadingAdsDialog(activity, 2);
                dialog.setCancelable(false);
                try {
                    dialog.show();
                    if (activity instanceof ActivityHost) {
                        ActivityHost hostActivity = (ActivityHost) activity;
                        Lifecycle lifecycle = hostActivity.getLifecycle();
                        LoadCallbackHolder dialogRef = new LoadCallbackHolder(dialog);
                        LoadCallbackHolder lifecycleRef = new LoadCallbackHolder(lifecycle);
                        AdDialogCleaner cleaner = new AdDialogCleaner(dialogRef, lifecycleRef);

                        lifecycle.addObserver(cleaner);
                    }
                } catch (Exception e) {
                    callback.onChanged(false);
                    return;
                }
            } catch (Exception e) {
                Log.e("BaseInterManager", "showAd: ", e);
                dialog = null;
            }
            // Set before posting, so a second forceShowInter during the delay is rejected.
            // AdShowTask's failure paths and ShowFailedObserver reset it.
            this.showing = true;
            LoadCallbackHolder dialogRef = new LoadCallbackHolder(dialog);
            LoadCallbackHolder activityRef = new LoadCallbackHolder(activity);
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable viewer = new AdShowTask(this, activityRef, dialogRef, counterEnabled, callback);

            // The 800 ms delay leaves the loading dialog on screen, and gives a pending load that
            // long to finish, before AdShowTask checks the ad.
            handler.postDelayed(viewer, 800);

        } else {
            callback.onChanged(false);
        }
    }

    public final boolean shouldReplaceByNativeFull() {
        Log.d("InterLoadManagerImpl", "replaceByNativeFull: " + this.placement + " " + this.nativeFullScreens);
        // Example: placement "home" with the list ["home", "detail"] returns true; an empty
        // placement returns false whatever the list holds.
        return !TextUtils.isEmpty(this.placement) && this.nativeFullScreens.contains(this.placement);
    }
}
