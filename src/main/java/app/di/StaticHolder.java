/*
 * Empty holder; the int constructor discards its argument and delegates to the private
 * constructor.
 */
package app.di;

public final class StaticHolder {

    public StaticHolder(int i) {
        this();
    }

    private StaticHolder() {
    }
}
