/*
 * Handles proxied billing listener callbacks, copying setup-finished and disconnected events into
 * the shared isServiceConnected flag.
 */
package app.callbacks

import app.fensatix.CrashReporter
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class BillingListenerHandler : InvocationHandler {
    override fun invoke(`object`: Any, method: Method, args: Array<Any>?): Any? {
        // Once a crash is reported for this handler, every later call returns null and leaves the
        // flag unchanged.
        if (CrashReporter.isReported(this)) return null

        try {
            // Methods are matched by name only, so any other callback is ignored.
            if (method.name == "onBillingSetupFinished") {
                InAppPurchaseBillingClientWrapper.isServiceConnected.set(true)
            } else if (method.name == "onBillingServiceDisconnected") {
                InAppPurchaseBillingClientWrapper.isServiceConnected.set(false)
            }
        } catch (th: Throwable) {
            CrashReporter.reportCrash(this, th)
        }
        return null
    }
}
