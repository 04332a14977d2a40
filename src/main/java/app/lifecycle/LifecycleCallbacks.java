package app.lifecycle;

import android.app.Activity;

import ads.loader.Component;
import ads.loader.Readiness;

/**
 * Readiness and Component plus show, dismiss, release and activity hooks.
 */
public interface LifecycleCallbacks extends Readiness, Component {
    void onShow();

    void onDismiss();

    void onReady();

    void onRelease();

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);
}
