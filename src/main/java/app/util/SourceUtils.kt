package app.util

import java.util.concurrent.TimeUnit
import okhttp3.internal.discard
import okio.Source

object SourceUtils {
    /** Reads the rest of [source] away within 100 time units; false when it could not finish. */
    @JvmStatic
    fun discard(source: Source, timeUnit: TimeUnit): Boolean = source.discard(100, timeUnit)
}
