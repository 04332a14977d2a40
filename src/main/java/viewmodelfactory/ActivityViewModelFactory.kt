/*
 * Both create overloads route by class name. A matched name sends the request to builder, which
 * must be a ViewModelComponentBuilder or the cast throws ClassCastException.
 */
package viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import viewmodelcomponent.ViewModelComponentBuilder

/** Builds the view models named in [keys] through the graph; any other goes to [defaultFactory]. */
class ActivityViewModelFactory(
    val keys: Set<*>,
    val defaultFactory: ViewModelProvider.Factory,
    val builder: Any,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        if (modelClass.name in keys) (builder as ViewModelComponentBuilder).create(modelClass, extras)
        else defaultFactory.create(modelClass, extras)

    /**
     * No extras are passed here, so the builder falls back to CreationExtras.Empty.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.name in keys) (builder as ViewModelComponentBuilder).create(modelClass)
        else defaultFactory.create(modelClass)
}
