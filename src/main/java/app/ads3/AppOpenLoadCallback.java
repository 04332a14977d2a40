/*
 * Turns an app-open ad load into one of two actions: success passes the loaded AppOpenAd to the
 * Observer, and failure runs the fallback Runnable. Either outcome then clears both fields, which
 * drops the references and makes any later callback on this instance do nothing.
 */
package app.ads3;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public Observer loadCallback;
    public Runnable fallbackAction;

    public AppOpenLoadCallback(Observer callback, Runnable runnable) {
        this.loadCallback = callback;
        this.fallbackAction = runnable;
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("CustomOpenAdLoad", "onAdFailedToLoad: " + loadAdError.getMessage());
        // Either field may be null, even at construction; a null one is just skipped.
        if (fallbackAction != null) {
            fallbackAction.run();
        }
        loadCallback = null;
        fallbackAction = null;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        if (loadCallback != null) {
            loadCallback.onChanged(appOpenAd);
        }
        loadCallback = null;
        fallbackAction = null;
    }
}
