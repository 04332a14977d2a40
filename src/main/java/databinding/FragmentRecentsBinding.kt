/*
 * Inflates fragment_recents and holds the recents list and its placeholder text, fetched with
 * requireViewById, so a missing id throws during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.call.color.commons.views.MyRecyclerView
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_recents: the calls and their placeholder. */
class FragmentRecentsBinding(private val rootView: View, val recentsPlaceholder: TextView, val recentsList: MyRecyclerView) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentRecentsBinding {
            // With attach true and a non-null parent, root is the parent.
            val root = inflater.inflate(R.layout.fragment_recents, parent, attach)
            // recents_list must be a MyRecyclerView and recents_placeholder a TextView, otherwise
            // this throws ClassCastException.
            return FragmentRecentsBinding(root, root.requireViewById<TextView>(R.id.recents_placeholder), root.requireViewById<MyRecyclerView>(R.id.recents_list))
        }
    }
}
