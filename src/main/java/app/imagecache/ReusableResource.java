/*
 * Pooled wrapper around a Resource whose recycling can be deferred by a lock: recycle while locked
 * only marks it, and unlock then completes it. Completed wrappers are returned to a thread-safe
 * pool of up to 20 instances built by PoolFactory.
 */
package app.imagecache;

import androidx.core.util.Pools.Pool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.FactoryPools.Poolable;
import com.bumptech.glide.util.pool.StateVerifier;

public final class ReusableResource implements Resource, Poolable {
    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    public static final Pool POOL;
    public Resource resource;
    public boolean recycled, locked;

    static {
        PoolFactory factory = new PoolFactory();
        POOL = FactoryPools.threadSafe(20, factory);
    }

    @Override
    public final synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        this.recycled = true;
        // Once released, resource is null, so get, getSize and getResourceClass must not be called
        // afterwards.
        if (!this.locked) {
            this.resource.recycle();
            this.resource = null;
            POOL.release(this);
        }
    }

    @Override
    public final Class getResourceClass() {
        return this.resource.getResourceClass();
    }

    public final synchronized void unlock() {
        this.stateVerifier.throwIfRecycled();
        if (!this.locked) {
            // A second unlock is rejected rather than ignored.
            throw new IllegalStateException("Already unlocked");
        }
        this.locked = false;
        // Completes a recycle that was requested while the wrapper was locked.
        if (this.recycled) {
            recycle();
        }
    }

    @Override
    public final Object get() {
        return this.resource.get();
    }

    @Override
    public final int getSize() {
        return this.resource.getSize();
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.stateVerifier;
    }
}
