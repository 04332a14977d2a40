package app.ui;

import android.view.View;

import com.android.call.color.app.activities.MainActivity;
import com.google.android.gms.ads.LoadAdError;

import app.ads.callback.AdCallback;

/** Ad callback of the main screen: hides the banner when loading fails. */
public final class MainAdListener extends AdCallback {

    public final int kind;

    public final MainActivity activity;

    /**
     * kind changes only onAdLoaded; onAdFailedToLoad treats every kind the same.
     */
    public MainAdListener(MainActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // Only kind 1 records the loaded banner
        switch (kind) {
            case 1:
                this.activity.isBannerLoaded = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // If the ad fails to load, hide the banner and set the flag to false
        this.activity.getBinding().adsBanner.setVisibility(View.GONE);
        this.activity.isBannerLoaded = false;
    }

}
