/*
 * Runnable that invokes its listener when run; every type value makes the same call.
 */
package app.prefs

import callbacks.BannerClickListener

class CallbackRunner(val type: Int, val callback: BannerClickListener) : Runnable {
    override fun run() {
        when (type) {
            0 -> callback.invoke()
            else -> callback.invoke()
        }
    }
}
