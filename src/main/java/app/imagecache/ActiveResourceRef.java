/*
 * Weak reference to an EngineResource, registered with a queue, that records the cache key and
 * whether the resource was memory-cacheable.
 */
package app.imagecache;

import app.imageload.Key;
import app.util.Preconditions;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ActiveResourceRef extends WeakReference {
    public final boolean isCacheable;
    public final Key key;
    public Resource resource;

    public ActiveResourceRef(Key key, EngineResource referent, ReferenceQueue queue, boolean isActiveResourceRetentionAllowed) {
        super(referent, queue);
        Preconditions.checkNotNull(key);
        this.key = key;
        Resource retained = null;
        // A strong handle to the inner resource is kept only when the referent is memory-cacheable
        // and retention is allowed; otherwise resource stays null.
        if (referent.isMemoryCacheable && isActiveResourceRetentionAllowed) {
            retained = referent.resource;
            Preconditions.checkNotNull(retained);
        }
        this.resource = retained;
        this.isCacheable = referent.isMemoryCacheable;
    }
}
