/*
 * Turns loaded data into a resource of the requested type in two stages. decodeResource offers the
 * rewindable data to each decoder in list order, and decode passes the first non-null result
 * through the callback and then the transcoder.
 */
package app.imagecache;

import app.imageload.DecodeCallback;
import app.transcode.ResourceTranscoder;

import androidx.core.util.Pools.Pool;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One way from loaded data to the requested type: the first of the decoders that handles the data
 * decodes it, the callback may transform the result, and the transcoder converts it.
 */
public final class DecodePath {
    public final List<ResourceDecoder> decoders;
    public final ResourceTranscoder transcoder;
    public final String failureMessage;

    public DecodePath(Class dataClass, Class resourceClass, Class transcodeClass, List decoders,
            ResourceTranscoder transcoder, Pool listPool) {
        this.decoders = decoders;
        this.transcoder = transcoder;
        // Built once for the exception; for example, InputStream, Bitmap and Drawable classes give
        // "Failed DecodePath{InputStream->Bitmap->Drawable}".
        this.failureMessage = "Failed DecodePath{" + dataClass.getSimpleName() + "->"
                + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }

    public final Resource decode(int width, int height, Options options, DecodeCallback callback,
            DataRewinder rewinder) throws GlideException {
        Resource decoded = decodeResource(rewinder, width, height, options);
        return transcoder.transcode(callback.onResourceDecoded(decoded), options);
    }

    private Resource decodeResource(DataRewinder rewinder, int width, int height, Options options)
            throws GlideException {
        List<Throwable> exceptions = new ArrayList<>();
        for (ResourceDecoder decoder : decoders) {
            try {
                // The data is rewound before handles and again before decode, because checking may
                // consume a stream and every decoder must read it from the start.
                if (decoder.handles(rewinder.rewindAndGet(), options)) {
                    Resource result = decoder.decode(rewinder.rewindAndGet(), width, height, options);
                    if (result != null) {
                        return result;
                    }
                }
            } catch (IOException | RuntimeException | OutOfMemoryError e) {
                exceptions.add(e);
            }
        }
        // Reached when no decoder produced a resource, including an empty decoder list; the
        // exception carries every collected cause.
        throw new GlideException(failureMessage, exceptions);
    }
}
