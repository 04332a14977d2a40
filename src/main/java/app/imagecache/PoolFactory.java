package app.imagecache;

import app.pool.ObjectFactory;

public final class PoolFactory implements ObjectFactory {
    public PoolFactory() {
    }

    @Override
    public final Object create() {
        // Creates a new, empty ReusableResource for the pool to hand out.
        return new ReusableResource();
    }
}
