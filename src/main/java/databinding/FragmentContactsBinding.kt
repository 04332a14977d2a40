/*
 * Inflates fragment_contacts and holds the list, the placeholder text and the letter fast-scroller
 * with its thumb. Each is fetched by requireViewById, so a missing id throws during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callerscreen.colorphone.themes.callflash.R
import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.reddit.indicatorfastscroll.FastScrollerView
import viewsupport.BindingBase

/** The views of fragment_contacts: the list, its placeholder and the letter scroller. */
class FragmentContactsBinding(
    private val rootView: View,
    val fragmentPlaceholder: TextView,
    val fragmentList: RecyclerView,
    val letterFastscroller: FastScrollerView,
    val letterFastscrollerThumb: FastScrollerThumbView,
) : BindingBase {
    override fun getRoot(): View = rootView

    /** The contacts list under the name the home screen uses. */
    val contactsList: RecyclerView get() = fragmentList

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentContactsBinding {
            // With attach true and a non-null parent, root is the parent itself, and the lookups
            // search it.
            val root = inflater.inflate(R.layout.fragment_contacts, parent, attach)
            // Each view must be of the class named in its type argument, or the constructor call
            // throws ClassCastException. fragmentList is also exposed as contactsList.
            return FragmentContactsBinding(
                root, root.requireViewById<TextView>(R.id.fragment_placeholder), root.requireViewById<RecyclerView>(R.id.fragment_list),
                root.requireViewById<FastScrollerView>(R.id.letter_fastscroller), root.requireViewById<FastScrollerThumbView>(R.id.letter_fastscroller_thumb),
            )
        }
    }
}
