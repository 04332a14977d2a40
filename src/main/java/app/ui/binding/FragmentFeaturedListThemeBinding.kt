/*
 * Inflates fragment_featured_list_theme and exposes only its rv_theme RecyclerView, which the
 * caller fills with one category's themes; getRoot returns the inflated root.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_featured_list_theme: the grid of one category's themes. */
class FragmentFeaturedListThemeBinding(private val rootView: View, val rvTheme: RecyclerView) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFeaturedListThemeBinding {
            val root = inflater.inflate(R.layout.fragment_featured_list_theme, parent, attachToParent)
            // The !! makes a layout without rv_theme fail at inflate time with a
            // NullPointerException.
            return FragmentFeaturedListThemeBinding(root, root.findViewById(R.id.rv_theme)!!)
        }
    }
}
