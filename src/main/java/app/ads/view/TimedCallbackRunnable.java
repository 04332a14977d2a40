/*
 * Runnable that hands the callback to AppHelpers.invokeCallbackDelayed with the same delay and the
 * index lowered by one, so index 3 passes 2.
 */
package app.ads.view;

import app.util2.AppHelpers;
import callbacks.ClickAction;

public final class TimedCallbackRunnable implements Runnable {
    public final long delay;
    public final int index;
    public final ClickAction callback;

    public TimedCallbackRunnable(int index, long delay, ClickAction callback) {
        this.index = index;
        this.delay = delay;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AppHelpers.invokeCallbackDelayed(index - 1, delay, callback);
    }
}
