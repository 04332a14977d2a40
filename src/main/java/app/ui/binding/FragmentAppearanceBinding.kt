/*
 * Inflates fragment_appearance and gives typed access to its back icon and three theme radio
 * buttons. The ids iv_back, rb_dark, rb_light and rb_system map to the fields back, dark, light
 * and system.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_appearance: back and the dark, light and system options. */
class FragmentAppearanceBinding(
    private val rootView: View,
    val back: ImageView,
    val dark: RadioButton,
    val light: RadioButton,
    val system: RadioButton,
) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAppearanceBinding {
            // parent and attachToParent go straight to LayoutInflater. With attachToParent true,
            // it returns the parent itself, so the lookups below then search the whole parent.
            val root = inflater.inflate(R.layout.fragment_appearance, parent, attachToParent)
            return FragmentAppearanceBinding(
                root, root.findViewById(R.id.iv_back)!!, root.findViewById(R.id.rb_dark)!!,
                root.findViewById(R.id.rb_light)!!, root.findViewById(R.id.rb_system)!!,
            )
        }
    }
}
