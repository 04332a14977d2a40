package app.tasks

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry.SavedStateProvider as StateBundleProvider
import androidx.savedstate.SavedStateRegistry as StateRegistry
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * Saved-state provider for either an activity or the set of class names to restore.
 */
class RestarterProvider : StateBundleProvider  {
    /**
     * 0 when bound to an activity, 1 when holding class names.
     */
    val kind: Int

    val target: Any

    /**
     * @param activity
     * The activity this provider is bound to.
     */
    constructor(activity: ActivityHost) {
        target = activity
        kind = 0
    }

    /**
     * Keeps a set of class names and registers itself with the registry.
     *
     * @param registry
     * The registry this provider is registered with.
     */
    constructor(registry: StateRegistry) {
        // LinkedHashSet drops duplicate names and keeps insertion order, which carries over to the
        // saved list.
        target = LinkedHashSet<String>()
        kind = 1
        // The provider registers itself during construction.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        return when (kind) {
            0 -> {
                val bundle = Bundle()

                // The delegate is queried; nothing is written into the bundle
                (target as ActivityHost).getDelegate()

                // For an activity the bundle is always empty.
                bundle
            }
            else -> {
                val target__ = this.target as Set<String>
                val bundle = Bundle()
                // The set is copied into an ArrayList, since a Bundle stores a string list but not
                // a set.
                bundle.putStringArrayList(CLASSES_KEY, ArrayList(target__))
                bundle
            }
        }
    }

    companion object {
        /**
         * Bundle key of the class names to restore.
         */
        private const val CLASSES_KEY = "classes_to_restore"
    }
}
