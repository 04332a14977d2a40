/*
 * Exposes the cache destroy delay, copying its value from CacheConstants.
 */
package app.cache

object CacheSettings {
    /**
     * Read once, when CacheSettings is first initialized.
     */
    val DESTROY_DELAY_MS = CacheConstants.DESTROY_DELAY_MS
}
