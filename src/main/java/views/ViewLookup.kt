package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds the views of an inflated layout for its binding (the search screen's). */
object ViewLookup {
    /** The descendant of [rootView] with [id], or null. */
    @JvmStatic
    fun findChildById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
