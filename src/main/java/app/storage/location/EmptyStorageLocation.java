/*
 * Singleton StorageLocation whose toString returns an empty string. The private constructor makes
 * INSTANCE the only instance.
 */
package app.storage.location;

public final class EmptyStorageLocation extends StorageLocation {
    public static final EmptyStorageLocation INSTANCE = new EmptyStorageLocation();

    private EmptyStorageLocation() {
        super(0);
    }

    /**
     * Any EmptyStorageLocation equals any other, consistent with the fixed hashCode, so it behaves
     * as a single value in maps and equality checks.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyStorageLocation)) {
            return false;
        }
        EmptyStorageLocation other = (EmptyStorageLocation) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -280729955;
    }

    @Override
    public final String toString() {
        return "";
    }
}
