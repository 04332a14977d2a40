/*
 * Builds one of two components on each get call, chosen by componentId, from four providers. Id 0
 * reads a Context, an EventLog, a PurchaseMapper and a TimeSource, then builds a
 * ContextWorkScheduler. Any other id reads an Executor, an EventLog, a BackgroundFragment2 and a
 * SyncGuard, then builds a ThemesComponent. Each call queries all four providers again and returns
 * a new instance.
 */
package app.scheduling;

import android.content.Context;

import java.util.concurrent.Executor;

import app.events.EventLog;
import app.inject.SupplierProvider;
import app.provide.ValueProvider;
import app.store.BackgroundFragment2;
import app.store.ContextWorkScheduler;
import app.store.PurchaseMapper;
import app.store.ThemesComponent;
import app.sync.SyncGuard;
import app.time.TimeSource;

public final class ComponentFactory implements SupplierProvider {

    public final int componentId;
    public final ValueProvider contextProvider;
    public final ValueProvider backendProvider;
    public final ValueProvider eventStoreProvider;
    public final ValueProvider synchronizerProvider;

    /**
     * The provider fields are untyped, and what each one must supply depends on componentId. A
     * mismatch shows up as a ClassCastException only when get runs, not here.
     */
    public ComponentFactory(ValueProvider contextProvider, ValueProvider backendProvider, SupplierProvider eventStoreProvider, ValueProvider synchronizerProvider, int componentId) {
        this.componentId = componentId;
        this.contextProvider = contextProvider;
        this.backendProvider = backendProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.synchronizerProvider = synchronizerProvider;
    }

    @Override
    public final Object get() {
        switch (componentId) {
            case 0: {
                Context context = (Context) contextProvider.get();
                EventLog eventLog = (EventLog) backendProvider.get();
                PurchaseMapper mapper = (PurchaseMapper) eventStoreProvider.get();
                TimeSource timeSource = (TimeSource) synchronizerProvider.get();
                return new ContextWorkScheduler(context, eventLog, mapper);
            }

            default: {
                Executor executor = (Executor) contextProvider.get();
                EventLog eventLog = (EventLog) backendProvider.get();
                BackgroundFragment2 eventStore = (BackgroundFragment2) eventStoreProvider.get();
                SyncGuard guard = (SyncGuard) synchronizerProvider.get();
                return new ThemesComponent(executor, eventLog, eventStore, guard);
            }
        }
    }
}
