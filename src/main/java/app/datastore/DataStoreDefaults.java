/*
 * Keeps one no-op corruption handler from the DataStore library for shared reuse.
 */
package app.datastore;

import androidx.datastore.core.handlers.NoOpCorruptionHandler;

public final class DataStoreDefaults {
    /**
     * Shared instance, built once.
     */
    public static final NoOpCorruptionHandler handler = new NoOpCorruptionHandler();
}
