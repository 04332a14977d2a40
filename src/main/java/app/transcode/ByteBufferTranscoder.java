package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

/** A {@link ResourceTranscoder} that extracts a byte array from the buffer behind the provided resource. */
public final class ByteBufferTranscoder implements ResourceTranscoder {
  @Override
  public Resource transcode(
      Resource toTranscode, Options options) {
    ByteBuffer byteBuffer = ((GifDrawable) toTranscode.get()).getBuffer().asReadOnlyBuffer();
    // The backing array is used as-is only when the buffer is writable, array-backed and covers
    // the whole array from offset 0; otherwise the bytes are copied out.
    byte[] bytes = ByteBufferUtil.toBytes(byteBuffer);
    return new BytesResource(bytes);
  }
}
