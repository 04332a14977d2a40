package app.di.registry;

import app.collection.CacheMap;

import java.util.concurrent.atomic.AtomicReference;

public final class LazyHolder {
    /**
     * Instance-owned cache of contexts; starts empty.
     */
    public final CacheMap contexts = new CacheMap();
    /**
     * Starts null; readers must handle the unset case.
     */
    public final AtomicReference contextForLookupHolder = new AtomicReference<>();
}
