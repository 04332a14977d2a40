/*
 * Disk-cache key formed from a source key and a signature, with equality, hashing and the digest
 * all based on both parts.
 */
package app.imagecache;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class DataCacheKey implements Key {

    public final Key sourceKey;

    public final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Order matters: source first, then signature; swapping them would produce a different
        // disk-cache digest.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            DataCacheKey dataCacheKey = other;
            return sourceKey.equals(dataCacheKey.sourceKey)
                    && signature.equals(dataCacheKey.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        // Standard 31-multiplier mix; for example, a source hash of 1 and a signature hash of 2
        // give 31*1+2 = 33.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{"
                + "sourceKey="
                + sourceKey
                + ", signature="
                + signature
                + '}';
    }
}
