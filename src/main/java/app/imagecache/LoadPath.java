/*
 * Decodes data into a resource by trying a non-empty list of decode paths in order and returning
 * the first result. Failures from each path are gathered in a list borrowed from a pool, and if no
 * path succeeds they are thrown together in one GlideException.
 */
package app.imagecache;

import com.bumptech.glide.load.Options;
import app.imageload.DecodeCallback;
import androidx.core.util.Pools.Pool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadPath  {
    public final List<DecodePath> decodePaths;
    public final String failureMessage;
    public final Pool pool;

    public LoadPath(Class dataClass, Class resourceClass, Class transcodeClass, List decodePaths, Pool listPool) {
        this.pool = listPool;
        if (decodePaths.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decodePaths = (List) decodePaths;
        // For data InputStream, resource Bitmap and transcode Drawable, this reads Failed
        // LoadPath{InputStream->Bitmap->Drawable}.
        this.failureMessage =  "Failed LoadPath{" + dataClass.getSimpleName() + "->" + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }

    public final Resource load(int width, int height, Options options, DecodeCallback decodeCallback, DataRewinder rewinder)
            throws GlideException {
        Pool pool = this.pool;
        Object acquire = pool.acquire();
        Preconditions.checkNotNull(acquire);
        List list = (List) acquire;
        try {
            Resource resource = null;
            for (DecodePath decodePath : this.decodePaths) {
                try {
                    resource = decodePath.decode(width, height, options, decodeCallback, rewinder);
                } catch (GlideException e) {
                    list.add(e);
                }
                // A path that returns null without throwing adds nothing to the list, and the loop
                // moves on to the next path.
                if (resource != null) {
                    break;
                }
            }
            if (resource == null) {
                // The exceptions are copied because the pooled list goes back to the pool in
                // finally.
                throw new GlideException(this.failureMessage, new ArrayList(list));
            }
            return resource;
        } finally {
            // Runs on success and on any thrown exception, so the borrowed list is always
            // returned.
            pool.release(list);
        }
    }

    @Override
    public String toString() {
        List list = this.decodePaths;
        return "LoadPath{decodePaths=" + Arrays.toString(list.toArray()) + '}';
    }
}
