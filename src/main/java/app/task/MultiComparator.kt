/*
 * Orders values of several unrelated types behind one Comparator<Any>. The kind fixed at
 * construction chooses which type both arguments are cast to and which rule is applied. Kinds 0 to
 * 6 each have their own branch, and any other kind compares Files through
 * CrashlyticsReportPersistence.a. Arguments of the wrong type throw ClassCastException.
 */
package app.task

import android.util.Size
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import app.fensatix.CrashReporter
import ranking.RankedItem
import reports.ReportEntry
import sorting.RankSorter
import java.io.File
import java.util.Comparator

/** Comparator shared by several orderings; [kind] selects which one is applied. */
class MultiComparator(val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (this.kind) {
            0 -> {
                val size = o1 as Size
                val size2 = o2 as Size
                // Areas are multiplied as Long so large sizes cannot overflow Int. signum folds
                // the difference to -1, 0 or 1, so 640x480 (307200) against 1280x720 (921600)
                // gives -1.
                java.lang.Long.signum((size.width.toLong() * size.height) - (size2.width.toLong() * size2.height))
            }
            1 -> {
                val x = o1 as androidx.camera.core.impl.x_2
                val x2 = o2 as androidx.camera.core.impl.x_2
                x.b().compareTo(x2.b())
            }
            2 -> {
                val bytes = o1 as ByteArray
                val otherBytes = o2 as ByteArray
                // Shorter arrays always come first regardless of content. Equal-length arrays are
                // compared byte by byte as signed values, so 0x80 (-128) sorts before 0x7F (127).
                if (bytes.size == otherBytes.size) {
                    for (i in bytes.indices) {
                        val left = bytes[i].toInt()
                        val right = otherBytes[i].toInt()
                        if (left != right) {
                            // The first differing byte decides the order, for example 3 against 5
                            // gives -2.
                            return left - right
                        }
                    }
                    0
                } else {
                    val difference = bytes.size - otherBytes.size
                    difference
                }
            }
            3 -> {
                val comparator = o1 as RankedItem
                val comparator2 = o2 as RankedItem
                var result = 0
                // Once a crash has been reported for RankSorter, every later comparison returns 0
                // and all items count as equal. A compareWith that throws is reported and also
                // yields 0.
                if (!CrashReporter.isReported(RankSorter::class.java)) {
                    try {
                        result = comparator.compareWith(comparator2)
                    } catch (t: Throwable) {
                        CrashReporter.reportCrash(RankSorter::class.java, t)
                    }
                }
                result
            }
            4 -> {
                val comparator3 = o1 as RankedItem
                val comparator4 = o2 as RankedItem
                // Unlike kind 3, exceptions thrown by compareWith propagate to the caller.
                comparator3.compareWith(comparator4)
            }
            5 -> {
                val entry = o1 as ReportEntry
                val otherEntry = o2 as ReportEntry
                val timestamp = entry.timestamp
                if (timestamp == null) {
                    if (otherEntry.timestamp == null) 0 else -1
                } else {
                    val otherTimestamp = otherEntry.timestamp
                    // Entries without a timestamp sort first; the rest newest first.
                    if (otherTimestamp == null) 1 else otherTimestamp.compareTo(timestamp)
                }
            }
            6 -> {
                val file = o1 as File
                val file2 = o2 as File
                CrashlyticsReportPersistence.c(file, file2)
            }
            else -> {
                val file3 = o1 as File
                val file4 = o2 as File
                CrashlyticsReportPersistence.a(file3, file4)
            }
        }
    }
}
