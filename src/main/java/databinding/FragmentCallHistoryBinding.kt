/*
 * Inflates fragment_call_history and holds its toolbar and history list, each fetched with
 * requireViewById, so a missing id throws during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_call_history: its toolbar and the calls. */
class FragmentCallHistoryBinding(private val rootView: View, val toolbar: Toolbar, val historyList: RecyclerView) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentCallHistoryBinding {
            // With attach true and a non-null parent, inflate returns parent, so the root and both
            // lookups belong to the parent.
            val root = inflater.inflate(R.layout.fragment_call_history, parent, attach)
            return FragmentCallHistoryBinding(root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.history_list))
        }
    }
}
