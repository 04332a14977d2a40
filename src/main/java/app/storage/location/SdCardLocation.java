/*
 * Singleton StorageLocation labelled "SdCard". Only INSTANCE exists because the constructor is
 * private.
 */
package app.storage.location;

public final class SdCardLocation extends StorageLocation {
    public static final SdCardLocation INSTANCE = new SdCardLocation();

    private SdCardLocation() {
        super(0);
    }

    /**
     * Equality holds for any SdCardLocation, which matches the constant hash code returned below.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SdCardLocation)) {
            return false;
        }
        SdCardLocation other = (SdCardLocation) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -825999450;
    }

    @Override
    public final String toString() {
        return "SdCard";
    }
}
