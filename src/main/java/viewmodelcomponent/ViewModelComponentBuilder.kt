package viewmodelcomponent

import androidx.lifecycle.ViewModel
import app.viewmodels.AppComponentImpl

/** Creates each view model of the graph with the constructor arguments it declares. */
class ViewModelComponentBuilder(val appComponent: AppComponentImpl) {
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass.name) {
        else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
    }

    companion object {
        val KEYS: Set<String> = setOf()
    }
}
