package app.imagecache;

import app.objectpool.BoundedPool;
import app.pool.FactoryPools;
import app.pool.Poolable;
import app.pool.Resetter;
import app.pool.StateVerifier;
import app.recycling.FactoryPool;

public final class ReusableResource implements Resource, Poolable {
    public final StateVerifier stateVerifier = new StateVerifier();
    public static final FactoryPool POOL;
    public Resource resource;
    public boolean recycled, locked;

    static {
        PoolFactory factory = new PoolFactory();
        Resetter resetter = FactoryPools.DEFAULT_RESETTER;
        // The backing pool is sized to 20 instances.
        BoundedPool basePool = new BoundedPool(20);
        POOL = new FactoryPool(basePool, factory, FactoryPools.DEFAULT_RESETTER, 15);
    }

    @Override
    public final synchronized void recycle() {
        stateVerifier.verify();
        this.recycled = true;
        // While locked, recycling is deferred: only the flag is set, and unlock finishes the job.
        if (!this.locked) {
            // The wrapped resource is released first, then this wrapper goes back to the pool.
            this.resource.recycle();
            this.resource = null;
            POOL.release(this);
        }
    }

    @Override
    public final Class getResourceClass() {
        // Valid only before recycling; resource is null afterwards.
        return this.resource.getResourceClass();
    }

    public final synchronized void unlock() {
        this.stateVerifier.verify();
        // Unlocking twice throws.
        if (!this.locked) {
            throw new IllegalStateException("Already unlocked");
        }
        this.locked = false;
        // Completes a recycle that was requested while locked.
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
