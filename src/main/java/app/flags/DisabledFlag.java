package app.flags;

import ads.loader.Readiness;
import ads.loader.StringListener;

/**
 * Always reports not ready; messages are ignored.
 */
public final class DisabledFlag
        implements Readiness, StringListener {

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onMessage(String message) {
    }

}
