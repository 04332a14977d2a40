/*
 * Handles a load outcome for interstitial ads. A loaded InterstitialAd goes to the observer. A
 * load failure logs the error message and runs the fallback. Both paths then clear the two fields,
 * so a repeated callback does nothing.
 */
package app.ads3;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.ads7.AdLoadObserver;
import app.task.TaskRunnable2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public Observer loadCallback;
    public Runnable fallbackAction;

    /**
     * The AdLoadObserver and TaskRunnable2 are stored as a plain Observer and Runnable, so only
     * onChanged and run are called on them.
     */
    public InterstitialLoadCallback(AdLoadObserver observer, TaskRunnable2 runnable) {
        this.loadCallback = observer;
        this.fallbackAction = runnable;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.i("CustomInterLoadCallback", "onAdFailedToLoad: " + loadAdError.getMessage());
        if (fallbackAction != null) {
            fallbackAction.run();
        }
        loadCallback = null;
        fallbackAction = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        if (loadCallback != null) {
            loadCallback.onChanged(interstitialAd);
        }
        loadCallback = null;
        fallbackAction = null;
    }
}
