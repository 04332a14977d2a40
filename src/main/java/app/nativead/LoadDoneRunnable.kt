/*
 * When run, calls onDone on the wrapped callback, whatever its kind.
 */
package app.nativead

import ads.loader.Callback

internal class LoadDoneRunnable(
    private val onLoadDone: Callback,
    private val kind: Int = NativeFullScreenAd.DEFAULT_KIND
) : Runnable {

    override fun run() {
        when (kind) {
            NativeFullScreenAd.DEFAULT_KIND -> {
                onLoadDone.onDone()
            }
            else -> onLoadDone.onDone()
        }
    }

}
