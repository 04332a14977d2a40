/*
 * Holds a shared decode-path map, an atomic slot for a cached load path, and a fixed LoadPath
 * constant.
 */
package app.di.registry;

import androidx.collection.ArrayMap;
import app.imagecache.DecodePath;
import app.imagecache.LoadPath;

import app.transcode.IdentityTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ComponentHolder {
    /**
     * Shared Object-to-Object load path with one DecodePath that has no decoders and uses an
     * identity transcoder.
     */
    public static final LoadPath NO_OP_GLIDE_LOAD_PATH = new LoadPath(Object.class, Object.class, Object.class,
            Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class,
                    Collections.emptyList(), new IdentityTranscoder(), null)),
            null);
    public final ArrayMap decodePaths = new ArrayMap();
    public final AtomicReference loadPathCache = new AtomicReference<>();
}
