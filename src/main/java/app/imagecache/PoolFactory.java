/*
 * Supplies the resource pool with a new empty ReusableResource when it has none to hand out.
 */
package app.imagecache;

import com.bumptech.glide.util.pool.FactoryPools.Factory;

public final class PoolFactory implements Factory {
    public PoolFactory() {
    }

    @Override
    public final Object create() {
        return new ReusableResource();
    }
}
