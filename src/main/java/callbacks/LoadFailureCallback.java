package callbacks;

import ads.holder.LoadCallbackHolder;
import app.ads7.AdLoader2;

/**
 * A unit of a loader's list failed to load: the failure is logged, then the held retry runs once
 * (kind 12 for an interstitial loader, 13 for an app-open loader).
 */
public final class LoadFailureCallback implements Runnable {
    public final AdLoader2 loader;
    public final String unitId;
    public final LoadCallbackHolder retry;
    public final int kind;

    public LoadFailureCallback(AdLoader2 loader, String unitId, LoadCallbackHolder retry, int kind) {
        this.loader = loader;
        this.unitId = unitId;
        this.retry = retry;
        this.kind = kind;
    }

    @Override
    public void run() {
        loader.logEvent("ad_load_failed", unitId);
        Runnable next = (Runnable) retry.value;
        retry.value = null;
        if (next != null) {
            next.run();
        }
    }
}
