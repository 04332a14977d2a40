/*
 * Stateless holder whose int constructor discards its argument and calls the private one.
 */
package app.customtheme;

public final class UtilityHolder {
    public UtilityHolder(int i) {
        this();
    }

    private UtilityHolder() {
    }
}
