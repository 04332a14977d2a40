/*
 * Holds no state. The public constructor ignores its int argument and delegates to the private
 * one.
 */
package app.ui;

public final class UtilityHolder {

    public UtilityHolder(int unused) {
        this();
    }

    private UtilityHolder() {
    }
}
