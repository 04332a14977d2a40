package app.viewmodel2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Helpers on the contexts that graph fragments hand out (see [ComponentManager]). */
object ComponentManagers {

    /** The activity under [context] and its wrappers, or null when there is none. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** [getActivity] under the other names the graph fragments' bases call it by. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? = getActivity(context)

    @JvmStatic
    fun unwrap(context: Context?): Activity? = getActivity(context)

    @JvmStatic
    fun contextOf(context: Context?): Activity? = getActivity(context)
}
