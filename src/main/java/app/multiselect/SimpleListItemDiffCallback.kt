/*
 * Lets the list differ compare SimpleListItem rows by passing both the identity check and the
 * content check to SimpleListItem's own comparison functions.
 */
package app.multiselect

import androidx.recyclerview.widget.DiffUtil
import com.android.call.color.commons.models.SimpleListItem

class SimpleListItemDiffCallback : DiffUtil.ItemCallback<SimpleListItem>() {
    override fun areItemsTheSame(oldItem: SimpleListItem, newItem: SimpleListItem) =
        SimpleListItem.areItemsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: SimpleListItem, newItem: SimpleListItem) =
        SimpleListItem.areContentsTheSame(oldItem, newItem)
}
