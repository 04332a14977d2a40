/*
 * Stateless holder; the public constructor ignores its int and delegates privately.
 */
package app.listeners;

public final class LayoutIdsHolder {

    public LayoutIdsHolder(int i) {
        this();
    }

    private LayoutIdsHolder() {

    }
}
