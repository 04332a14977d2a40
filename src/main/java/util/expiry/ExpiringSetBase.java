/*
 * An abstract CacheBase whose static expireBefore helper ignores its arguments.
 */
package util.expiry;

import java.util.HashSet;

public abstract class ExpiringSetBase extends CacheBase {
    public static void expireBefore(ExpiringSetBase set, long time) {
        new HashSet<>();
        // Always ends in a NullPointerException.
        throw null;
    }
}
