/*
 * Per-activity node of the object graph: it keeps the app-wide AppComponentImpl and the activity
 * it serves, and stands as the one object behind many screen and fragment injector interfaces.
 * ActivityComponentManager creates it once per manager. It asks it for backendLookup when a view
 * model factory is needed, and passes the lookup's keys and builder to ActivityViewModelFactory.
 * That factory builds the listed view models and leaves other classes to the default factory. No
 * state is held beyond the two constructor values.
 */
package app.viewmodels

import android.app.Activity
import app.fakecall.LogExceptionHandler
import app.fakecall.VideoCallLogHandler
import app.ui.CallActivityInjector
import app.listeners.ContactsFragmentComponent
import app.listeners.RecentsFragmentComponent
import app.enummap.PendingOpenTask
import app.listeners.HomeFragmentComponent
import app.listeners.MyListFragmentComponent
import app.suggest.theme.BaseInjectActivity_GeneratedInjector
import app.theme.ui.FakeCallRepository
import app.theme.ui.ThemesComponent
import app.ui.FeaturedThemeActivityInjector
import app.ui.HomeActivityInjector
import app.ui.SearchActivityInjector
import app.ui.DialpadActivityInjector
import app.ui.PaymentActivityInjector
import app.ui.RoutingActivityInjector
import app.fragments.FragmentInjector
import app.ui.webview.WebviewFragmentInjector
import backend.CctBackendLookup
import viewmodelcomponent.ViewModelComponentBuilder
import viewmodelfactory.ViewModelEntryPoint

/** An activity's component: injects the activity and builds its view models from [appComponent]. */
class ActivityComponentImpl(@JvmField val appComponent: AppComponentImpl, val activity: Activity) :
    ViewModelEntryPoint, RoutingActivityInjector, HomeActivityInjector,
    app.di.NativeDefaults, app.avatar.adapter.NativeDefaults, app.ui.rating.NativeDefaults,
    app.ui.rating.FragmentComponent,
    PaymentActivityInjector, FragmentInjector, WebviewFragmentInjector, CallActivityInjector,
    ContactsFragmentComponent, RecentsFragmentComponent, SearchActivityInjector, DialpadActivityInjector,
    LogExceptionHandler, VideoCallLogHandler,
    PendingOpenTask, BaseInjectActivity_GeneratedInjector,
    FeaturedThemeActivityInjector, ThemesComponent, FakeCallRepository, MyListFragmentComponent,
    HomeFragmentComponent, app.listeners.ThemeFragmentComponent {

    /** Java callers read the graph both as the field and through its getter. */
    fun getAppComponent(): AppComponentImpl = appComponent

    /**
     * Each call makes a fresh lookup and a fresh builder, but every builder made here is given the
     * same appComponent.
     */
    override fun backendLookup(): CctBackendLookup =
        CctBackendLookup(ViewModelComponentBuilder.KEYS, ViewModelComponentBuilder(appComponent))
}
