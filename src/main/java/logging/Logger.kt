package logging

import android.util.Log

/** Writes the app's errors to the log. */
object Logger {
    @JvmStatic
    fun e(message: String, error: Throwable) {
        Log.e("CallColor", message, error)
    }
}
