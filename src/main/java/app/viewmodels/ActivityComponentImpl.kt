package app.viewmodels

import android.app.Activity
import app.ui.HomeActivityInjector
import app.ui.RoutingActivityInjector
import app.ui.rating.NativeDefaults
import backend.CctBackendLookup
import viewmodelcomponent.ViewModelComponentBuilder
import viewmodelfactory.ViewModelEntryPoint

/** An activity's component: injects the activity and builds its view models from [appComponent]. */
class ActivityComponentImpl(val appComponent: AppComponentImpl, val activity: Activity) :
    ViewModelEntryPoint, RoutingActivityInjector, HomeActivityInjector,
    NativeDefaults {

    override fun backendLookup(): CctBackendLookup =
        CctBackendLookup(ViewModelComponentBuilder.KEYS, ViewModelComponentBuilder(appComponent))
}
