package app.ui;

import backpress.BackPressCallback;

/**
 * An enabled back press callback that does nothing, so the back press is consumed.
 */
public final class NoOpBackCallback extends BackPressCallback {

    public NoOpBackCallback() {
        // true starts the callback enabled, and nothing here ever disables it.
        super(true);
    }

    @Override
    public final void handleBackPressed() {
    }
}
