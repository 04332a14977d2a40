/*
 * Runs the wrapped callback when executed, whatever the kind value.
 */
package app.suggest.theme

class CallbackRunnable(val kind: Int, val callback: () -> Unit) : Runnable {
    override fun run() {
        when (kind) {
            0 -> callback()
            else -> callback()
        }
    }
}
