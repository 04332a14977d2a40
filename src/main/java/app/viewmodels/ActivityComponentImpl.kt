package app.viewmodels

import android.app.Activity
import app.ui.CallActivityInjector
import app.ui.HomeActivityInjector
import app.ui.PaymentActivityInjector
import app.ui.RoutingActivityInjector
import backend.CctBackendLookup
import viewmodelcomponent.ViewModelComponentBuilder
import viewmodelfactory.ViewModelEntryPoint

/** An activity's component: injects the activity and builds its view models from [appComponent]. */
class ActivityComponentImpl(@JvmField val appComponent: AppComponentImpl, val activity: Activity) :
    ViewModelEntryPoint, RoutingActivityInjector, HomeActivityInjector,
    PaymentActivityInjector, CallActivityInjector {

    override fun backendLookup(): CctBackendLookup =
        CctBackendLookup(ViewModelComponentBuilder.KEYS, ViewModelComponentBuilder(appComponent))
}
