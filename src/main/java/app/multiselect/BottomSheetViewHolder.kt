/*
 * Holds one bottom-sheet row and binds its icon, title and selected-state icon when constructed.
 */
package app.multiselect

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.GalleryItemBinding
import com.callerscreen.colorphone.themes.callflash.R

class BottomSheetViewHolder(val adapter: NativeDefaults, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: GalleryItemBinding

    init {
        // binds the item views by hand, reporting the first one that is missing
        var missingId = R.id.bottom_sheet_item_icon
        var itemBinding: GalleryItemBinding? = null
        val icon = ViewBindings.findChildViewById(itemView, R.id.bottom_sheet_item_icon) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.bottom_sheet_item_title
            val title = ViewBindings.findChildViewById(itemView, R.id.bottom_sheet_item_title) as AppCompatTextView?
            if (title != null) {
                missingId = R.id.bottom_sheet_selected_icon
                val selectedIcon = ViewBindings.findChildViewById(itemView, R.id.bottom_sheet_selected_icon) as AppCompatImageView?
                if (selectedIcon != null) {
                    // The row's root view must be a ConstraintLayout, or this cast throws.
                    itemBinding = GalleryItemBinding(itemView as ConstraintLayout, icon, title, selectedIcon, 6)
                }
            }
        }
        // If any of the three lookups failed, construction throws with the missing id's resource
        // name in the message, so no holder exists with a partial binding.
        if (itemBinding == null) {
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // binding is a non-null val, assigned only after the check above has ruled out null.
        binding = itemBinding
    }
}
