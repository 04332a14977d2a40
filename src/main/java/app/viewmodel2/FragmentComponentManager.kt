package app.viewmodel2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import components.GeneratedComponentManager
import viewmodelfactory.ActivityViewModelFactory
import viewmodelfactory.ViewModelEntryPoint

/** Gives a fragment the component of the activity that hosts it, and that component's view models. */
class FragmentComponentManager(val fragment: Fragment) {

    /** The host activity's component; the fragment must be attached to a graph activity. */
    fun generatedComponent(): Any {
        val host = checkNotNull(fragment.host) {
            "Hilt Fragments must be attached before creating the component."
        }
        check(host is GeneratedComponentManager) {
            "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: ${host.javaClass}"
        }
        return host.generatedComponent()
    }

    /**
     * The factory that builds the graph's view models, and leaves others to [default]; a host
     * outside the graph (or one whose component builds no view models) keeps [default].
     */
    fun viewModelFactory(default: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val component = (fragment.host as? GeneratedComponentManager)?.generatedComponent()
        val lookup = (component as? ViewModelEntryPoint)?.backendLookup() ?: return default
        return ActivityViewModelFactory(lookup.keys, default, lookup.builder)
    }
}
