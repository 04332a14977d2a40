/*
 * View binding for item_recent_search. inflate loads the row under the given parent, fetches its
 * four views by id, and keeps them with the inflated root for callers to fill in.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of item_recent_search: a searched contact's picture, name and search time, and its remove button. */
class ItemRecentSearchBinding(private val rootView: View, val itemRecentsImage: ImageView, val itemRecentsName: TextView,
    val itemRecentsDateTime: TextView, val removeItem: ImageView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemRecentSearchBinding {
            val root = inflater.inflate(R.layout.item_recent_search, parent, attachToParent)
            // requireViewById throws IllegalArgumentException for a missing id, so a layout
            // lacking any of the four views fails here instead of leaving a field unset.
            return ItemRecentSearchBinding(root, root.requireViewById(R.id.item_recents_image), root.requireViewById(R.id.item_recents_name),
                root.requireViewById(R.id.item_recents_date_time), root.requireViewById(R.id.remove_item))
        }
    }
}
