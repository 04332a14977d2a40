/*
 * Asks the Facebook SDK's ModelManager to classify a piece of text with the integrity-detection
 * task and reports whether it flags a violation. Both the check and the prediction are wrapped in
 * CrashShieldHandler, so a thrown error is recorded rather than passed on to the caller.
 */
package app.ml

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object IntegrityDetector {
    @JvmField
    var disabled = false

    @JvmField
    var initialized = false

    /**
     * Runs the integrity model on the text; any prediction other than "none" counts as a violation.
     */
    fun isIntegrityViolation(text: String): Boolean {
        // Once this object is marked as crashing, the check returns false without calling the
        // model.
        if (CrashShieldHandler.isObjectCrashing(this)) return false
        try {
            var res: String? = null
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    // The dense input is 30 zeros, so the text is the only input that varies
                    // between calls.
                    val floatArray = FloatArray(30)
                    for (i in floatArray.indices) {
                        floatArray[i] = 0.0f
                    }
                    val result = ModelManager.predict(
                        ModelManager.Task.MTML_INTEGRITY_DETECT,
                        arrayOf<FloatArray>(floatArray),
                        arrayOf<String>(text)
                    )
                    // A null result counts as "none", meaning no violation, so only a non-null
                    // first label other than "none" yields true.
                    res = result?.get(0) ?: "none"
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, this)
                }
            }
            return res != "none"
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
        return false
    }
}
