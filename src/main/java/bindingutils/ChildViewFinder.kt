package bindingutils

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a required child view of an inflated layout, as view binding does. */
object ChildViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
