/*
 * Wraps a buffered source so that each chunk read is also copied into a second sink. A failed
 * read, or a close that cannot discard the rest of the input, calls abort on the handler, while
 * end of stream closes the sink instead. The closed flag is set before either call, so only one of
 * them runs, and at most once.
 */
package app.net

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.internal.cache.CacheRequest as TimeoutHandler
import app.util.SourceUtils
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout

class TimedSource(
    val delegate: BufferedSource,
    val timeoutCallback: TimeoutHandler,
    val sink: BufferedSink
) : Source {

    var closed = false

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun close() {
        // Abort if the rest of the source could not be discarded
        if (!closed && !SourceUtils.discard(this, TimeUnit.MILLISECONDS)) {
            closed = true
            timeoutCallback.abort()
        }
        delegate.close()
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        // Read appends to the end of the caller's buffer, so the new bytes start at sink.size -
        // bytesRead. For example, a buffer holding 70 bytes that gains 30 has a size of 100 and is
        // copied from offset 70.
        val bytesRead = try {
            delegate.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                timeoutCallback.abort()
            }
            throw e // Propagate exception
        }
        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                this.sink.close()
            }
            return -1L
        }
        // Copy the bytes just read into the sink's buffer
        sink.copyTo(this.sink.buffer, sink.size - bytesRead, bytesRead)
        this.sink.emitCompleteSegments()
        return bytesRead
    }
}
