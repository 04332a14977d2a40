/*
 * Empty class whose public constructor ignores its int and calls the private one.
 */
package app.nativead;

public final class Helpers {

    public Helpers(int i) {
        this();
    }

    private Helpers() {
    }
}
