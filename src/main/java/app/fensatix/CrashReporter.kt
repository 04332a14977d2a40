/*
 * Records each object passed to reportCrash in a weakly held set, so isReported can later say
 * whether that object was flagged. The throwable goes to the SDK's exception analysis and crash
 * instrumentation only while automatic logging of app events is on.
 */
package app.fensatix

import com.facebook.internal.instrument.InstrumentData.Type
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer as CrashLogger
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {

    /**
     * Weak keys let recorded objects be garbage-collected and drop out of the set; membership is
     * decided by their equals and hashCode.
     */
    private val reportedObjects: MutableSet<Any?> = Collections.newSetFromMap(WeakHashMap())

    var enabled: Boolean = false

    fun reportCrash(o: Any, tr: Throwable?) {
        if (!enabled) {
            return
        }
        // The object is marked even when FacebookSdk.getAutoLogAppEventsEnabled() is false and no report is sent.
        reportedObjects.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            CrashLogger.execute(tr)
            InstrumentData.Builder.build(tr, Type.CrashShield).save()
        }
    }

    fun isReported(o: Any): Boolean {
        return reportedObjects.contains(o)
    }
}
