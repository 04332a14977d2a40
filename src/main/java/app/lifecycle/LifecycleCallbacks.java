package app.lifecycle;

import android.app.Activity;

import ads.loader.Component;
import ads.loader.Readiness;

/**
 * Readiness and Component plus the app-in-foreground, pause, ad-click, stop and activity hooks.
 */
public interface LifecycleCallbacks extends Readiness, Component {
    void onForeground();

    void onPause();

    void trackAdClick();

    void onStop();

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);
}
