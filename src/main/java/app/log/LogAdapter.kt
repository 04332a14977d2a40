/*
 * Implements LogSink by forwarding every message to Logger2 under Logger2's own TAG.
 */
package app.log

import app.analytics.Logger2 as AppLogger

class LogAdapter : LogSink {
    override fun log(message: String) {
        AppLogger.log(AppLogger.TAG, message)
    }
}
