/*
 * Empty holder whose int constructor ignores its argument and defers to the private no-argument
 * constructor.
 */
package app.di;

public final class ReservedHolder {

    public ReservedHolder(int i) {
        this();
    }

    private ReservedHolder() {
    }
}
