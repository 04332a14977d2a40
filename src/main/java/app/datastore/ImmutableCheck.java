/*
 * SealedBase state that records a value together with a hash taken at construction. It can later
 * check whether the value's current hash still matches that record.
 */
package app.datastore;

public final class ImmutableCheck extends SealedBase {
    public final Object value;
    public final int valueHash;

    public ImmutableCheck(Object obj, int valueHash) {
        super(0);
        this.value = obj;
        this.valueHash = valueHash;
    }

    /**
     * Recomputes the hash, with null counting as 0, and throws IllegalStateException on any
     * difference. A change that leaves hashCode the same passes this check.
     */
    public final void verifyImmutable() {
        Object obj = this.value;
        if ((obj != null ? obj.hashCode() : 0) != this.valueHash) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
        }
    }
}
