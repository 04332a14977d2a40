/*
 * Static helpers for bytes and streams. They cover hex encoding, closing without checked
 * exceptions, widening int arrays to long arrays, and copying between streams, either until end of
 * input or for an exact byte count.
 */
package app.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public final class IoUtils {
   private IoUtils() {
   }

   public static String toHex(byte[] bytes) {
      StringBuilder sb = new StringBuilder(bytes.length * 2);

      for(int i = 0; i < bytes.length; ++i) {
         // Each byte becomes two lowercase hex digits, and a negative byte formats as its unsigned
         // value, so -1 gives "ff". An empty array gives an empty string.
         sb.append(String.format("%02x", bytes[i]));
      }

      return sb.toString();
   }

   public static void closeQuietly(Closeable closeable) {
      try {
         if (closeable != null) {
            closeable.close();
         }
      } catch (RuntimeException e) {
         // Null is a no-op, runtime exceptions from close are rethrown, and only checked ones are
         // swallowed.
         throw e;
      } catch (Exception ignored) {
         // checked exceptions from close() are ignored
      }

   }

   public static long[] toLongArray(Serializable value) {
      // An int[] is widened element by element into a new long[]. A long[] is returned as the same
      // array, not a copy, and anything else, including null, yields null.
      if (value instanceof int[]) {
         int[] ar = (int[])value;
         long[] ar2 = new long[ar.length];

         for(int i = 0; i < ar.length; ++i) {
            ar2[i] = (long)ar[i];
         }

         return ar2;
      } else {
         return value instanceof long[] ? (long[])value : null;
      }
   }

   // Copies exactly length bytes; fails as soon as a read returns fewer bytes than requested.
   public static void copyExactly(ByteReader source, OutputStream target, int length) throws IOException {
      byte[] buffer = new byte[8192];

      // Reads in chunks of at most 8192 bytes; for example, a length of 20000 reads 8192, 8192,
      // then 3616. A length of zero or less writes nothing.
      while(length > 0) {
         int maxReadable = Math.min(length, buffer.length);
         int bytesRead = source.read(buffer, 0, maxReadable);
         // When a short read throws, chunks already written to target stay written.
         if (bytesRead != maxReadable) {
            throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
         }

         length -= bytesRead;
         target.write(buffer, 0, bytesRead);
      }

   }

   public static void copyStream(InputStream input, OutputStream output) throws IOException {
      byte[] buffer = new byte[8192];

      int read;
      // Copies until read returns -1, and neither stream is flushed or closed here.
      while((read = input.read(buffer)) != -1) {
         output.write(buffer, 0, read);
      }

   }
}
