package app.tasks

import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity

/** Base of the screens whose component comes from InjectableBaseActivity. */
abstract class ActivityHost : AppCompatActivity() {
    fun addContextListener(listener: OnContextAvailableListener) = addOnContextAvailableListener(listener)

    open fun inject() {}
}
