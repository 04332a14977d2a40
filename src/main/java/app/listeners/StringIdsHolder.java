/*
 * Stateless holder; the public constructor ignores its int and delegates privately.
 */
package app.listeners;

public final class StringIdsHolder {

    public StringIdsHolder(int i) {
        this();
    }

    private StringIdsHolder() {

    }
}
