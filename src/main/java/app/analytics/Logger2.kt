package app.analytics

import android.util.Log

object Logger2 {
    /** The one tag the app's log lines go under. */
    const val TAG = "CallColor"

    /** Callers that hold the logger as an instance (logging.AppLogger.instance) get this object. */
    @JvmStatic
    val instance: Logger2
        get() = this

    fun logDebug(message: String) {
        // Index 0 of the stack trace is this method, so index 1 is the caller's frame.
        val element = Throwable().stackTrace[1]
        Log.d(TAG, "${element.fileName}:${element.lineNumber} $message")
    }

    fun logError(message: String, error: Exception) {
        val element = Throwable().stackTrace[1]
        Log.e(TAG, "${element.fileName}:${element.lineNumber} $message", error)
    }

    fun logException(message: String, error: Exception) {
        val element = Throwable().stackTrace[1]
        Log.e(TAG, "${element.fileName}:${element.lineNumber} $message", error)
    }

    fun logInfo(message: String) {
        val element = Throwable().stackTrace[1]
        Log.i(TAG, "${element.fileName}:${element.lineNumber} $message")
    }

    fun logWarning(message: String) {
        val element = Throwable().stackTrace[1]
        Log.w(TAG, "${element.fileName}:${element.lineNumber} $message")
    }

    /** An error line under [TAG]. */
    @JvmStatic
    fun e(message: String, error: Throwable? = null) {
        Log.e(TAG, message, error)
    }

    /** A plain debug line under [TAG]. */
    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** A plain debug line under [tag]. */
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
