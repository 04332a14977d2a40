package app.transcode;

import a9.n_2;

import android.graphics.Bitmap;

import app.imagecache.i0_2;

import j9.h0_2;

import java.io.ByteArrayOutputStream;

/**
 * A {@link ResourceTranscoder} that converts a {@link Bitmap} resource to JPEG
 * encoded bytes.
 */
public final class BitmapJpegTranscoder implements ResourceTranscoder {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public i0_2 transcode(i0_2 toTranscode,
                                               n_2 options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) toTranscode.get();
        // Quality 100 is the maximum. JPEG has no alpha channel, so any transparency is lost.
        bitmap.compress(format, quality, os);
        // b() is called only after compress has finished reading the bitmap.
        toTranscode.b();
        return new h0_2(os.toByteArray());
    }
}
