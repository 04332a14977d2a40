package app.lifecycle;

import android.app.Activity;

/**
 * Every hook is empty and isReady is always false, so this never counts as ready.
 */
public final class NoOpCallbacks implements LifecycleCallbacks {
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }
}
