/*
 * Declares the measurement operations (API status, source registration and trigger registration)
 * as futures. A static factory wraps a MeasurementImpl in the futures-based Api33Ext5JavaImpl. The
 * factory logs the detected AdServices version and returns null when that version is below 5, so
 * callers must handle a missing implementation.
 */
package measurement

import app.adservices.MeasurementImpl
import adsinfo.AdServicesInfo
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.java.measurement.`MeasurementManagerFutures$Api33Ext5JavaImpl` as Api33Ext5JavaImpl
import futures.ListenableFuture

abstract class MeasurementFactory {
    abstract fun getMeasurementApiStatus(): ListenableFuture<Int>

    abstract fun registerSource(
        attributionSource: Uri?,
        inputEvent: InputEvent?
    ): ListenableFuture<Void?>?

    abstract fun registerTrigger(trigger: Uri?): ListenableFuture<Void?>

    companion object {
        // @JvmStatic lets Java callers call MeasurementFactory.create directly instead of going
        // through Companion.
        @JvmStatic
        fun create(context: Context): Api33Ext5JavaImpl? {
            Log.d(
                "MeasurementManager",
                "AdServicesInfo.version=" + AdServicesInfo.version()
            )
            // the measurement implementation needs AdServices version 5 or later
            val measurementManager: MeasurementImpl? =
                if (AdServicesInfo.version() >= 5) MeasurementImpl(
                    context
                ) else null
            // A null manager passes straight through. For example, version 4 yields null here, and
            // no wrapper is built.
            return if (measurementManager != null) Api33Ext5JavaImpl(
                measurementManager
            ) else null
        }
    }
}
