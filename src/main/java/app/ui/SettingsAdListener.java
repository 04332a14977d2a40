package app.ui;

import android.view.View;

import com.android.call.color.app.activities.SettingsActivity;
import com.google.android.gms.ads.LoadAdError;

import app.ads.callback.AdCallback;

/**
 * Ad callback of the settings screen: hides the ad container when loading fails, and for kind 1
 * records a loaded ad.
 */
public final class SettingsAdListener extends AdCallback {

    public final int kind;

    public final SettingsActivity activity;

    public SettingsAdListener(SettingsActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // Only kind 1 sets adLoaded; other kinds leave it as it was.
        switch (kind) {
            case 1:
                activity.adLoaded = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Runs for every kind, unlike onAdLoaded, so any failure hides the container and clears
        // adLoaded.
        activity.getBinding().getAdsBanner().setVisibility(View.GONE);
        activity.adLoaded = false;
    }
}
