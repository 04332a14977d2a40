/*
 * Lets Glide rewind ByteBuffer data: build casts the object to ByteBuffer and wraps it in Glide's
 * ByteBufferRewinder, so any other type throws ClassCastException.
 */
package app.image.loader;

import com.bumptech.glide.load.data.DataRewinder;

import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferRewinderFactory implements DataRewinder.Factory {
    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final DataRewinder build(Object obj) {
        return new ByteBufferRewinder((ByteBuffer) obj);
    }
}
