package app.flags;

import ads.loader.Readiness;
import ads.loader.StringListener;

/**
 * Always reports not ready. It adds no StringListener members of its own.
 */
public final class DisabledFlag
        implements Readiness, StringListener {

    @Override
    public boolean isReady() {
        return false;
    }

}
