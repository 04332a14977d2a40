package app.viewmodel2

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/**
 * The context a graph fragment hands out (from getContext() and to the views it inflates): the
 * host's context wrapped with the [fragment], so that views inflated through it use an inflater of
 * this context. [ComponentManagers.getActivity] finds the host activity back from it.
 */
class ComponentManager(base: Context, val fragment: Fragment) : ContextWrapper(base) {
    private var baseInflater: LayoutInflater? = null
    private var inflater: LayoutInflater? = null

    /** Wraps the context of the fragment's own [inflater]; the inflater is cloned into this context. */
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment) {
        baseInflater = inflater
    }

    override fun getSystemService(name: String): Any? {
        if (LAYOUT_INFLATER_SERVICE != name) {
            return baseContext.getSystemService(name)
        }
        return inflater ?: (baseInflater ?: LayoutInflater.from(baseContext)).cloneInContext(this)
            .also { inflater = it }
    }
}
