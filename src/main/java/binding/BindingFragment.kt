package binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.FragmentComponentManager
import components.GeneratedComponentManager

/**
 * Root of the app's fragments. Its view is the Fragment default (none) unless a subclass gives a
 * layout or a binding. Its component is the host activity's (see [FragmentComponentManager]); the
 * injecting bases fill in one of [inject] / [injectIfNeeded] / [injectFragment] (the names they
 * were written with) and call it once attached.
 */
abstract class BindingFragment : Fragment(), GeneratedComponentManager {

    private val fragmentComponentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = fragmentComponentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = fragmentComponentManager.viewModelFactory(super.defaultViewModelProviderFactory)

    open fun inject() {}

    open fun injectIfNeeded() {}

    open fun injectFragment() {}
}
