/*
 * Looks up transport backends by name and caches them. getBackend returns a cached backend when
 * one exists. Otherwise it asks the CCT lookup for a factory and builds a backend from the shared
 * environment's context and clocks plus the name, then stores it.
 */
package app.transport;

import android.content.Context;

import app.backend.CctBackendLookup;
import app.time.Clock;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
    public final CctBackendLookup cctRegistry;
    public final BackendEnvironment creationContext;
    public final HashMap backends;

    public BackendRegistry(Context context, BackendEnvironment ctx) {
        CctBackendLookup registry = new CctBackendLookup(context);
        backends = new HashMap<>();
        cctRegistry = registry;
        creationContext = ctx;
    }

    /**
     * Synchronized so two threads asking for the same name do not both create a backend.
     */
    public final synchronized TransportBackend getBackend(String name) {
        TransportBackend backend;
        if (backends.containsKey(name)) {
            backend = (TransportBackend) backends.get(name);
        } else {
            CctBackendFactory factory = cctRegistry.getFactory(name);
            // A missing factory returns null without caching anything, so later calls repeat the
            // lookup.
            if (factory == null)
                return null;

            BackendEnvironment ctx = this.creationContext;
            Context appcontext = ctx.applicationContext;
            Clock wallClock = ctx.wallClock;
            Clock monotonicClock = ctx.monotonicClock;

            TransportBackend created = factory.create(new BackendCreationContext(appcontext, wallClock, monotonicClock, name));
            this.backends.put(name, created);
            backend = created;
        }
        return backend;
    }
}
