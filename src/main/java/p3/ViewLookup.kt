package p3

import android.view.View
import androidx.viewbinding.ViewBindings

/** ViewBindings' lookup under the names the background adapter uses. */
object ViewLookup {
    /** The descendant of [rootView] with [id], or null. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById<View>(rootView, id)
}
