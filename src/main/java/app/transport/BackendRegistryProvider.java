/*
 * Supplies a BackendRegistry built from the context provider and the backend-environment provider.
 * Each get creates a new registry with its own empty cache.
 */
package app.transport;

import android.content.Context;

import app.inject.ValueProvider;
import app.provider.ContextProvider;
import app.provider.SupplierProvider;

public final class BackendRegistryProvider implements SupplierProvider {
    public final ValueProvider contextProvider;
    public final ValueProvider creationContextProvider;

    public BackendRegistryProvider(ContextProvider contextProvider, SchedulingComponentFactory creationContextProvider) {
        this.contextProvider = contextProvider;
        this.creationContextProvider = creationContextProvider;
    }

    @Override
    public final Object get() {
        ValueProvider environmentProvider = this.creationContextProvider;
        Context context = (Context) this.contextProvider.get();
        // This cast succeeds only if the factory was built with index 0, because other indices
        // return a StorageHelper.
        Object environment = environmentProvider.get();
        return new BackendRegistry(context, (BackendEnvironment) environment);
    }
}
