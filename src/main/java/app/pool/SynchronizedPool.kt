/*
 * Wraps the parent pool's acquire and release in one shared lock so concurrent threads take turns
 * using the pool.
 */
package app.pool

import app.pool2.ObjectPool

class SynchronizedPool<T : Any>(size: Int) : ObjectPool<T>(size, 1) {
    val lock = Any()

    override fun release(instance: T): Boolean = synchronized(lock) {
        super.release(instance)
    }

    override fun acquire(): T? = synchronized(lock) {
        super.acquire()
    }
}
