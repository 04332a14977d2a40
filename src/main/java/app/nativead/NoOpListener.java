/*
 * Shared Callback whose onLoaded does nothing, for callers that need no load notification.
 */
package app.nativead;

import ads.loader.Callback;

public final class NoOpListener implements Callback {

    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onLoaded() {
    }
}
