package app.tasks

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.android.call.color.commons.activities.BaseActivity

/**
 * Injects an activity from the graph as soon as its context is available, before onCreate's
 * body runs. [kind] names the activity class to the graph (10 routing, 5 the shared base, ...).
 */
class InjectorTask(val activity: Any, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        when (activity) {
            is BaseActivity -> activity.inject()
            is ActivityHost -> activity.inject()
        }
    }
}
