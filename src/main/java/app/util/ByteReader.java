package app.util;

import java.io.IOException;

/** A source of bytes read in chunks, as {@link IoUtils#copyExactly} reads it. */
public interface ByteReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
