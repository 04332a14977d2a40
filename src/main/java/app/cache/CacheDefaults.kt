/*
 * Declares an empty singleton object, CacheDefaults, with no members or state.
 */
package app.cache

object CacheDefaults
