package entrypoints

import android.app.Application
import components.GeneratedComponentManager

object EntryPointAccessor {
    /** The component held by [holder] (an activity, a fragment or the application) as [type]. */
    @JvmStatic
    fun <T> getEntryPoint(type: Class<T>, holder: Any): T {
        val component = when (holder) {
            is GeneratedComponentManager -> holder.generatedComponent()
            is android.content.ContextWrapper -> (holder.applicationContext as GeneratedComponentManager).generatedComponent()
            else -> throw IllegalStateException("No component in ${holder.javaClass}")
        }
        return type.cast(component)!!
    }

    /** [getEntryPoint] under the name the fragment context fix calls it by. */
    @JvmStatic
    fun <T> get(type: Class<T>, holder: Any): T = getEntryPoint(type, holder)
}
