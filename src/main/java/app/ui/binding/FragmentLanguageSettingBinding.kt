/*
 * Inflates fragment_language_setting and maps iv_back, language_list and done_btn to back,
 * languageList and doneBtn. The language screen can then fill the list and wire the two buttons
 * without doing its own lookups.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_language_setting: back, the language list and Done. */
class FragmentLanguageSettingBinding(
    private val rootView: View,
    val back: ImageView,
    val languageList: RecyclerView,
    val doneBtn: TextView,
) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLanguageSettingBinding {
            val root = inflater.inflate(R.layout.fragment_language_setting, parent, attachToParent)
            // Every lookup is forced non-null, so if any of the three ids is absent, inflate
            // throws instead of returning a partly bound object.
            return FragmentLanguageSettingBinding(
                root, root.findViewById(R.id.iv_back)!!, root.findViewById(R.id.language_list)!!, root.findViewById(R.id.done_btn)!!,
            )
        }
    }
}
