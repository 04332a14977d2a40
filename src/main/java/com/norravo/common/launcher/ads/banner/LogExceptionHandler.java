package com.norravo.common.launcher.ads.banner;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The listener a banner gets while it is taken down: its late events are only logged.
 */
final class LogExceptionHandler extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("BannerAdsManagerImpl", "detached banner: " + error.getMessage());
    }
}
