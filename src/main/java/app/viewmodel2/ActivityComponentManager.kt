package app.viewmodel2

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import app.viewmodels.ActivityComponentImpl
import app.viewmodels.BaseApplication
import viewmodelfactory.ActivityViewModelFactory

/** Creates and keeps an activity's component, from the application's component. */
class ActivityComponentManager(val activity: Activity) {
    private var component: ActivityComponentImpl? = null

    fun generatedComponent(): ActivityComponentImpl =
        component ?: ActivityComponentImpl((activity.application as BaseApplication).appComponent, activity)
            .also { component = it }

    /** The factory that builds the graph's view models, and leaves others to [default]. */
    fun viewModelFactory(default: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val lookup = generatedComponent().backendLookup()
        return ActivityViewModelFactory(lookup.keys, default, lookup.builder)
    }
}
