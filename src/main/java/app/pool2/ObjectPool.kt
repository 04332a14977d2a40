/*
 * Keeps up to maxSize reusable instances as a stack in items, with size marking the next free
 * slot. release pushes on top and returns false once the array is full. acquire pops the most
 * recently released instance and clears its slot, or returns null when the pool is empty. A
 * nonzero mode refuses an instance the pool already holds.
 */
package app.pool2

import androidx.core.util.Pools.Pool

open class ObjectPool<T : Any>(maxSize: Int, behavior: Int) : Pool<T> {

    // 0 stores without checking; any other value rejects an instance already in the pool
    val mode: Int

    var size = 0

    val items: Array<Any?>

    init {
        // Zero or negative capacity is rejected, so items always has at least one slot.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        this.mode = behavior
        this.items = arrayOfNulls<Any?>(maxSize)
    }

    override fun release(instance: T): Boolean {
        when (mode) {
            0 -> {
                if (size < items.size) {
                    items[size++] = instance
                    return true
                }
            }

            else -> {
                // Identity scan over occupied slots only. With capacity 3 and size 2, re-releasing
                // a held instance throws before anything is stored.
                for (i in 0 until size) {
                    if (items[i] === instance) {
                        throw IllegalStateException("Already in the pool!")
                    }
                }
                if (size < items.size) {
                    items[size++] = instance
                    return true
                }
            }
        }

        return false
    }

    override fun acquire(): T? {
        when (mode) {
            0 -> {
                if (size > 0) {
                    val result = items[--size]
                    items[size] = null
                    return result as T
                }
            }

            else -> {
                if (size > 0) {
                    val result = items[size - 1]
                    items[--size] = null
                    return result as T
                }
            }
        }

        return null
    }
}
