/*
 * Holds nothing; the int constructor ignores its argument and calls the private no-argument one.
 */
package app.theme;

public final class Utility {
    public Utility(int i) {
        this();
    }

    private Utility() {
    }
}
