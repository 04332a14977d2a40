/*
 * SealedBase subtype with no fields. The private constructor makes INSTANCE its only object.
 */
package app.datastore;

public final class EmptyState extends SealedBase {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
        super(0);
    }
}
