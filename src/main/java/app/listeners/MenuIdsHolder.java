/*
 * Stateless holder; the public constructor ignores its int and delegates privately.
 */
package app.listeners;

public final class MenuIdsHolder {

    public MenuIdsHolder(int i) {
        this();
    }

    private MenuIdsHolder() {
    }
}
