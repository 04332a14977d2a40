package p3

import android.view.View

/** b_2's lookup under the names the background adapter uses. */
object ViewLookup {
    /** The descendant of [rootView] with [id], or null. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = b_2.a<View>(id, rootView)
}
