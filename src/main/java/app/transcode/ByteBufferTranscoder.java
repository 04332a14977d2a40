package app.transcode;

import a9.n_2;

import app.imagecache.i0_2;

import i2.c_2;

import j9.h0_2;

import app.gif.e_2;

import w9.b_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/** A {@link ResourceTranscoder} that extracts a byte array from the buffer behind the provided resource. */
public final class ByteBufferTranscoder implements ResourceTranscoder {

  @Override
  public i0_2 transcode(
      i0_2 toTranscode, n_2 options) {
    ByteBuffer byteBuffer = ((z8.e_2) ((e_2) toTranscode.get()).b.a.a).d.asReadOnlyBuffer();
    AtomicReference bufferRef = b_2.a;
    c_2 stream;
    // Only a writable buffer backed by an array can hand out its array directly.
    if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
      // Exposes the backing array only for a writable, array-backed buffer.
      stream = new c_2(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
    } else {
      stream = null;
    }
    byte[] bytes;
    // The array is used as-is only when the stream covers the whole backing array from offset 0.
    if (stream != null && stream.b == 0 && stream.c == ((byte[]) stream.d).length) {
      bytes = byteBuffer.array();
    } else {
      ByteBuffer readOnlyBuffer = byteBuffer.asReadOnlyBuffer();

      bytes = new byte[readOnlyBuffer.limit()];
      ((Buffer) readOnlyBuffer).position(0);

      readOnlyBuffer.get(bytes);
    }
    return new h0_2(bytes);
  }
}
