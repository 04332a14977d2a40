package p3

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds the views of an inflated layout for its binding. */
object b_2 {
    /** The descendant of [rootView] with [id], or null. */
    @JvmStatic
    fun <T : View> a(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
}
