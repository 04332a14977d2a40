package app.transcode;

import com.bumptech.glide.load.Options;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

/**
 * A {@link ResourceTranscoder} that converts a {@link Bitmap} resource to JPEG
 * encoded bytes.
 */
public final class BitmapJpegTranscoder implements ResourceTranscoder {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public Resource transcode(Resource toTranscode,
                                               Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) toTranscode.get();
        // Quality 100 is the maximum. JPEG has no alpha channel, so any transparency is lost.
        bitmap.compress(format, quality, os);
        // recycle() is called only after compress has finished reading the bitmap.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
