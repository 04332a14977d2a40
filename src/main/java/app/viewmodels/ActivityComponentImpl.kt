package app.viewmodels

import android.app.Activity
import app.fakecall.LogExceptionHandler
import app.fakecall.VideoCallLogHandler
import app.ui.HomeActivityInjector
import app.ui.PaymentActivityInjector
import app.ui.RoutingActivityInjector
import app.fragments.FragmentInjector
import app.ui.webview.WebviewFragmentInjector
import backend.CctBackendLookup
import viewmodelcomponent.ViewModelComponentBuilder
import viewmodelfactory.ViewModelEntryPoint

/** An activity's component: injects the activity and builds its view models from [appComponent]. */
class ActivityComponentImpl(val appComponent: AppComponentImpl, val activity: Activity) :
    ViewModelEntryPoint, RoutingActivityInjector, HomeActivityInjector,
    app.di.NativeDefaults, app.avatar.adapter.NativeDefaults, app.ui.rating.NativeDefaults,
    PaymentActivityInjector, FragmentInjector, WebviewFragmentInjector,
    LogExceptionHandler, VideoCallLogHandler {

    override fun backendLookup(): CctBackendLookup =
        CctBackendLookup(ViewModelComponentBuilder.KEYS, ViewModelComponentBuilder(appComponent))
}
