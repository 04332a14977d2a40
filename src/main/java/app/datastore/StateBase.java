/*
 * Abstract base that subclasses can reach only through the constructor taking an ignored int,
 * which delegates to the private no-argument one.
 */
package app.datastore;

public abstract class StateBase {
    private StateBase() {
    }

    public StateBase(int default_constructor_marker) {
        this();
    }
}
