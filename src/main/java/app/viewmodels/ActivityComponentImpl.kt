package app.viewmodels

import android.app.Activity
import app.listeners.ContactsFragmentComponent
import app.listeners.RecentsFragmentComponent
import app.ui.HomeActivityInjector
import app.ui.SearchActivityInjector
import app.ui.PaymentActivityInjector
import app.ui.RoutingActivityInjector
import backend.CctBackendLookup
import viewmodelcomponent.ViewModelComponentBuilder
import viewmodelfactory.ViewModelEntryPoint

/** An activity's component: injects the activity and builds its view models from [appComponent]. */
class ActivityComponentImpl(val appComponent: AppComponentImpl, val activity: Activity) :
    ViewModelEntryPoint, RoutingActivityInjector, HomeActivityInjector,
    app.di.NativeDefaults, app.avatar.adapter.NativeDefaults,
    PaymentActivityInjector, ContactsFragmentComponent, RecentsFragmentComponent, SearchActivityInjector {

    override fun backendLookup(): CctBackendLookup =
        CctBackendLookup(ViewModelComponentBuilder.KEYS, ViewModelComponentBuilder(appComponent))
}
