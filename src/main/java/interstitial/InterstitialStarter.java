package interstitial;

import android.content.Context;

import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity;

import ads.loader.Callback;
import app.themechooser.StartedChooseThemeListener;

/**
 * Starts the interstitial of a start screen. isReady tells whether one is loaded.
 */
public interface InterstitialStarter {
    boolean isReady();

    /** Shows the start interstitial, then tells listener whether one showed: false when none is loaded. */
    default void showInter(StartedChooseThemeActivity activity, StartedChooseThemeListener listener) {
        listener.onChanged(false);
    }

    /** showInter under the name the start screens call. */
    default void observe(StartedChooseThemeActivity activity, StartedChooseThemeListener listener) {
        showInter(activity, listener);
    }

    /** Loads the start interstitial, then tells callback: at once when there is nothing to load. */
    default void loadInter(Callback callback) {
        callback.onLoaded();
    }

    /** Starts loading the interstitial, with no one waiting for it. */
    default void startLoading() {
        loadInter(() -> {
        });
    }

    /** Skips the next shows, as many as remote config says. */
    default void updateDisableCounter() {
    }

    default void setPlacement(String placement) {
    }

    default void init(Context context, String adUnitId, String configKey) {
    }
}
