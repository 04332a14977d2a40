/*
 * Converts the bound billing service's binder into its interface by calling the stub's asInterface
 * through reflection, and stores the result in FakeCallRepository.inAppBillingService.
 */
package app.callbacks

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.fensatix.CrashReporter
import com.facebook.g0_2

class BillingServiceConnection : ServiceConnection {
    override fun onServiceDisconnected(componentName: ComponentName) {
    }

    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        val applicationContext = g0_2.a()
        var billingInterface: Any? = null
        // After a reported BillingReflection failure, the lookup is skipped.
        if (!CrashReporter.isReported(BillingReflection::class.java)) {
            try {
                val invokeArr = arrayOf<Any>(iBinder)
                billingInterface = BillingReflection.invokeMethod(applicationContext, "com.android.vending.billing.IInAppBillingService\$Stub", "asInterface", null, invokeArr)
            } catch (th: Throwable) {
                CrashReporter.reportCrash(BillingReflection::class.java, th)
            }
        }
        // Assigned on every connection, so a skipped or failed lookup stores null here.
        FakeCallRepository.inAppBillingService = billingInterface
    }
}
