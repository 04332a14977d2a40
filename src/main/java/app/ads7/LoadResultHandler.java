/*
 * Finishes the app-open-first chain started by OpenOrInterAdsManagerImpl. Kind 0 handles the app
 * open result and, on null, falls back to the interstitial loader with a kind 1 handler. Kind 1
 * stores any ad it receives.
 */
package app.ads7;

import ads.loader.Callback;
import adwrapper.AdEventWrapper;

public final class LoadResultHandler implements AdLoadListener {
    public final int kind;
    public final OpenOrInterAdsManagerImpl owner;
    public final Callback callback;

    public LoadResultHandler(OpenOrInterAdsManagerImpl owner, Callback callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResult(AdEventWrapper result) {
        int kind = this.kind;
        Callback callback = this.callback;
        OpenOrInterAdsManagerImpl owner = this.owner;
        switch (kind) {
            case 0:
                if (result == null) {
                    InterstitialAdLoader interLoader = owner.interLoader;
                    // The fallback loader needs the owner's placement before loading, because its
                    // events are tagged with it.
                    interLoader.placement = owner.placement;
                    interLoader.loadAds(new LoadResultHandler(owner, callback, 1));

                } else {
                    owner.appOpenAd = result;
                    // Clearing loading lets the owner start a later load; onComplete runs on
                    // whichever step ends the chain.
                    owner.loading = false;
                    callback.onComplete();
                }
                break;
            default:
                if (result != null) {
                    owner.appOpenAd = result;
                }

                owner.loading = false;
                callback.onComplete();

        }
    }
}
