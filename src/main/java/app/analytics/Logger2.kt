package app.analytics

object Logger2 {
    fun logDebug(message: String) {
        // Index 0 of the stack trace is this method, so index 1 is the caller's frame.
        val element = Throwable().stackTrace[1]
    }

    fun logError(message: String, error: Exception) {
        val element = Throwable().stackTrace[1]
    }

    fun logException(message: String, error: Exception) {
        val element = Throwable().stackTrace[1]
    }

    fun logInfo(message: String) {
        val element = Throwable().stackTrace[1]
    }

    fun logWarning(message: String) {
        val element = Throwable().stackTrace[1]
    }
}
