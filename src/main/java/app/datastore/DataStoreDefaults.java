package app.datastore;

public final class DataStoreDefaults {
    /**
     * Shared instance, built once with argument 0.
     */
    public static final androidx.datastore.core.a_2 handler = new androidx.datastore.core.a_2(0);
}
