package a7

import android.telecom.InCallService
import app.viewmodels.BaseApplication
import com.android.call.color.app.services.CallService

/** Base of the app's in-call service: its members come from the app's component when it is created. */
abstract class CallServiceBase : InCallService() {
    override fun onCreate() {
        super.onCreate()
        (this as CallService).themeRepository = (application as BaseApplication).appComponent.themeRepository
    }
}
