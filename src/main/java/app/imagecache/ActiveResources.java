/*
 * Tracks in-use resources by key through weak references and hands cleared, cacheable ones back to
 * the listener. activate registers or replaces a key's reference, and cleanupActiveReference
 * removes the entry and wraps any retained resource in a new EngineResource. The constructor
 * starts a single-thread executor and submits a DispatchRunnable for this instance.
 */
package app.imagecache;

import app.imageload.Key;
import app.tasks.DispatchRunnable;

import com.bumptech.glide.load.engine.Engine;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActiveResources {
    public final HashMap<Key, ActiveResourceRef> activeResources;
    public final Executor cleanUpExecutor;
    public ResourceListener listener;
    public final ReferenceQueue resourceReferenceQueue;
    public final boolean isActiveResourceRetentionAllowed;

    public ActiveResources() {
        ExecutorService monitorClearedResourcesExecutor = Executors.newSingleThreadExecutor(new ActiveResourceThreadFactory());
        this.activeResources = new HashMap<>();
        this.resourceReferenceQueue = new ReferenceQueue<>();
        // With retention off, every reference made by activate carries a null resource, so
        // cleanupActiveReference only removes the map entry and returns.
        this.isActiveResourceRetentionAllowed = false;
        this.cleanUpExecutor = monitorClearedResourcesExecutor;
        this.cleanUpExecutor.execute(new DispatchRunnable(this, 21));
    }

    public final synchronized void activate(Key key, EngineResource resource) {
        ActiveResourceRef toPut = new ActiveResourceRef(key, resource, resourceReferenceQueue, isActiveResourceRetentionAllowed);
        ActiveResourceRef removed = activeResources.put(key, toPut);
        if (removed != null) {
            // The replaced reference drops both its strong handle and its referent, so it no
            // longer keeps the old resource alive.
            removed.resource = null;
            removed.clear();
        }
    }

    public final void cleanupActiveReference(ActiveResourceRef ref) {
        Resource newResource;
        synchronized (this) {
            this.activeResources.remove(ref.key);
            if (!ref.isCacheable) {
                return;
            }
            newResource = ref.resource;
            if (newResource == null) {
                return;
            }
        }
        // The release call runs outside the lock; by this point listener must be an Engine, or the
        // cast fails.
        EngineResource engineResource = new EngineResource(newResource, true, false, ref.key, this.listener);
        Key key = ref.key;
        ResourceListener resourceListener = this.listener;
        ((Engine) resourceListener).onResourceReleased(key, engineResource);
    }

}
