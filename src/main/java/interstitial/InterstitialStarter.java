package interstitial;

import androidx.lifecycle.LifecycleOwner;

import ads.loader.BooleanListener;
import ads.loader.Callback;

/**
 * Starts the interstitial of a start screen. isReady tells whether one is loaded.
 */
public interface InterstitialStarter {
    boolean isReady();

    /** Tells listener when the start interstitial is over: at once (false) when none is loaded. */
    default void observe(LifecycleOwner owner, BooleanListener listener) {
        listener.onChanged(false);
    }

    /** Shows the start interstitial, then tells callback: at once when none is loaded. */
    default void show(Callback callback) {
        callback.onLoaded();
    }
}
