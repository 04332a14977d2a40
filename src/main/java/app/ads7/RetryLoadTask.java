/*
 * Retries a ResumeAdsManager load: it clears isLoading, logs ad_load_failed under the stored
 * placement, then calls loadAd again with the same context and unit list and a count raised by
 * one.
 */
package app.ads7;

import android.content.Context;
import android.util.Log;

import java.util.List;

public final class RetryLoadTask implements Runnable {
    public final ResumeAdsManager manager;
    public final String placement;
    public final int retryCount;
    public final Context context;
    public final List adUnitIds;

    public RetryLoadTask(ResumeAdsManager manager, String placement, Context context, List adUnitIds, int retryCount) {
        this.manager = manager;
        this.placement = placement;
        this.context = context;
        this.adUnitIds = adUnitIds;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        ResumeAdsManager manager = this.manager;
        manager.isLoading = false;
        Log.d("ResumeAdsManagerImpl", "onAdFailedToLoad: ");
        manager.logEvent("ad_load_failed", this.placement);
        // Example: a task built with retryCount 0 asks loadAd for attempt 1.
        int nextCount = this.retryCount + 1;
        manager.loadAd(this.context, this.adUnitIds, nextCount);
    }
}
