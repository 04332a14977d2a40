package util.expiry;

/** Base of the expiring caches. */
public abstract class CacheBase {
}
