package app.viewmodels

import app.ads3.BaseAdApplication
import components.GeneratedComponentManager

/**
 * The application base: the app's own ad base (remote config, ad placements, resume ad and the
 * lifecycle it forwards), plus the app's component graph.
 */
abstract class BaseApplication : BaseAdApplication(), GeneratedComponentManager {
    val appComponent: AppComponentImpl by lazy { AppComponentImpl(this) }

    override fun generatedComponent(): Any = appComponent
}
