/*
 * Singleton StorageLocation whose string form is "CreateDocumentSDK30". The private constructor
 * leaves INSTANCE as the only instance.
 */
package app.storage.location;

public final class CreateDocumentSdk30Location extends StorageLocation {
    public static final CreateDocumentSdk30Location INSTANCE = new CreateDocumentSdk30Location();

    private CreateDocumentSdk30Location() {
        super(0);
    }

    /**
     * Treats every instance of this class as equal, which matches identity because only INSTANCE
     * exists. The constant hashCode keeps the equals and hashCode contract.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateDocumentSdk30Location)) {
            return false;
        }
        CreateDocumentSdk30Location other = (CreateDocumentSdk30Location) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 419740059;
    }

    @Override
    public final String toString() {
        return "CreateDocumentSDK30";
    }
}
