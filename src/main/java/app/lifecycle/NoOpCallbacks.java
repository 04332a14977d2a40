/*
 * Lifecycle callbacks that have no effect: every hook has an empty body, and isReady always
 * returns false.
 */
package app.lifecycle;

import android.app.Activity;

public final class NoOpCallbacks implements LifecycleCallbacks {
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void trackAdClick() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }
}
