/*
 * Inflates fragment_ringtone and holds its toolbar, ringtone list and apply view, each looked up
 * from the root with !!, so a missing id throws NullPointerException during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of fragment_ringtone: the ringtone picker. */
class FragmentRingtoneBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val rvRingtone: RecyclerView,
    val apply: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRingtoneBinding {
            val root = inflater.inflate(R.layout.fragment_ringtone, parent, attachToParent)
            // apply is kept as the bare view, typed only as View, so any view class matches that
            // id.
            return FragmentRingtoneBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.rv_ringtone)!!, root.findViewById(R.id.apply)!!)
        }
    }
}
