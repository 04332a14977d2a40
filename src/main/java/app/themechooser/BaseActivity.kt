package app.themechooser

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ActivityComponentManager
import com.quaravex.eventlog.lib.common.EventScreen
import components.GeneratedComponentManager

/** Base of the theme chooser screens: an analytics screen whose view models come from the graph. */
abstract class BaseActivity : AppCompatActivity(), EventScreen, GeneratedComponentManager {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = componentManager.viewModelFactory(super.defaultViewModelProviderFactory)
}
