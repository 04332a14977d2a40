/*
 * Builds a view model from the application's component. It fetches the entry point for the
 * application context, wraps that entry point's component, and passes the resulting holder to
 * LogExceptionHandler, whatever class was requested.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.contexts.ApplicationContextProvider
import app.entrypoints.EntryPointAccessor
import app.events.AdEventWrapper
import app.viewmodels.ActivityRetainedHolder
import app.viewmodels.AppComponentImpl

class ContextViewModelFactory(val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast throws ClassCastException if the returned entry point is not an
        // AppComponentImpl.
        val entryPoint = EntryPointAccessor.getEntryPoint(
            AppComponentEntryPoint::class.java, ApplicationContextProvider.get(context.applicationContext)
        ) as AppComponentImpl
        val factory = AdEventWrapper(entryPoint.componentImpl)
        val appComponent = factory.componentImpl as AppComponentImpl
        val holderFactory = ActivityRetainedHolder(appComponent)

        // The requested class is not inspected; the same view model is always created
        return LogExceptionHandler(holderFactory) as T
    }
}
