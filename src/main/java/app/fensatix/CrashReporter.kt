package app.fensatix

import com.facebook.internal.instrument.InstrumentData.Type
import com.facebook.j1_2
import instrument.CrashLogger
import instrument.CrashReport
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {

    /**
     * Weak keys let reported objects be garbage-collected, so isReported holds only while the
     * object is still referenced elsewhere.
     */
    private val reportedObjects: MutableSet<Any?> = Collections.newSetFromMap(WeakHashMap())

    var enabled: Boolean = false

    fun reportCrash(o: Any, tr: Throwable?) {
        if (!enabled) {
            return
        }
        // The object is marked even when j1_2.c() is false and no report is sent.
        reportedObjects.add(o)
        if (j1_2.c()) {
            CrashLogger.log(tr)
            CrashReport(tr, Type.FensaTix).send()
        }
    }

    fun isReported(o: Any): Boolean {
        return reportedObjects.contains(o)
    }
}
