package app.imageload;

import com.bumptech.glide.load.engine.Resource;

/** Receives a freshly decoded resource and returns the one to transcode (transformed or not). */
public interface DecodeCallback {
    Resource onResourceDecoded(Resource resource);
}
