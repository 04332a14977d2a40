/*
 * StateBase subtype that carries one SealedBase state in a final field set at construction.
 */
package app.datastore;

public final class StateWrapper extends StateBase {
    public final SealedBase state;

    public StateWrapper(SealedBase state) {
        super(0);
        this.state = state;
    }
}
