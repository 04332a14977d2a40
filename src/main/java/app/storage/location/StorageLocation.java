/*
 * Abstract base of the storage location singletons. Subclasses call the public int constructor,
 * which ignores its argument.
 */
package app.storage.location;

public abstract class StorageLocation {
    private StorageLocation() {
    }

    public StorageLocation(int i) {
        this();
    }
}
