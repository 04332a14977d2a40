package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_my_theme: a tab's grid of themes and the panel shown while it is empty. */
class FragmentMyThemeBinding(private val rootView: View, val rvTheme: RecyclerView, val emptyTheme: EmptyTheme) : BindingBase {
    override fun getRoot(): View = rootView

    /** The empty panel and its button to the categories. */
    class EmptyTheme(val root: View, val btnGoToFeatured: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMyThemeBinding {
            val root = inflater.inflate(R.layout.fragment_my_theme, parent, attachToParent)
            val empty = root.findViewById<View>(R.id.empty_theme)!!
            return FragmentMyThemeBinding(root, root.findViewById(R.id.rv_theme)!!,
                EmptyTheme(empty, empty.findViewById(R.id.btn_go_to_featured)!!))
        }
    }
}
