/*
 * Holds what a thumbnail fetch needs: the item list, a source, a byte-array pool, a resolver and a
 * cache. Every instance gets the same static cache, so cached thumbnails are shared across all
 * fetchers.
 */
package media.thumb;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailFetcher {
    public static final ThumbnailCache DEFAULT_CACHE = new ThumbnailCache();
    public final ThumbnailCache cache;
    public final List items;
    public final ArrayPool options;
    public final ContentResolver resolver;
    public final ThumbnailSource thumbnailSource;

    public ThumbnailFetcher(ArrayList items, ThumbnailSource thumbnailSource, ArrayPool options, ContentResolver resolver) {
        // The constructor takes no cache argument, so this shared default is always used.
        this.cache = DEFAULT_CACHE;
        this.thumbnailSource = thumbnailSource;
        this.options = options;
        this.resolver = resolver;
        this.items = items;
    }
}
