/*
 * Abstract base that subclasses can reach only through the constructor taking an ignored int,
 * which delegates to the private no-argument one.
 */
package app.datastore;

public abstract class SealedBase {
    private SealedBase() {
    }

    public SealedBase(int default_constructor_marker) {
        this();
    }
}
