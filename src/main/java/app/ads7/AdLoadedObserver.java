/*
 * Records a freshly loaded app open ad on a ResumeAdsManager: it stores the ad, clears isLoading,
 * stamps loadTime with the wall-clock time, logs success with this observer's placement string,
 * and tells the cache that the manager's own placement is loaded.
 */
package app.ads7;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdLoadedObserver implements Observer {
    public final ResumeAdsManager manager;
    public final String placement;

    public AdLoadedObserver(ResumeAdsManager manager, String placement) {
        this.manager = manager;
        this.placement = placement;
    }

    @Override
    public final void onChanged(Object value) {
        AppOpenAd ad = (AppOpenAd) value;
        ResumeAdsManager manager = this.manager;
        manager.appOpenAd = ad;
        manager.isLoading = false;
        manager.loadTime = System.currentTimeMillis();
        Log.d("ResumeAdsManagerImpl", "onAdLoaded.");
        String placement = this.placement;
        manager.logEvent("ad_load_success", placement);
        manager.adCache.onLoaded(manager.placement);

    }
}
