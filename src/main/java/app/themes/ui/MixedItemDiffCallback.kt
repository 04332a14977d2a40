/*
 * Diffs a list that mixes separators with rows that each wrap a list of buttons, avatars or
 * backgrounds. Separators match by key, and wrapper rows match when their lists are equal. Any
 * other pairing falls back to comparing viewType.
 */
package app.themes.ui

import androidx.recyclerview.widget.DiffUtil

class MixedItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return if (oldItem is ItemSeparator && newItem is ItemSeparator) {
            oldItem.key == newItem.key
        } else if (oldItem is ItemButton && newItem is ItemButton) {
            // DiffUtil asks this only after areItemsTheSame returned true, so the wrapped lists
            // were equal and their sizes match.
            oldItem.items.size == newItem.items.size
        } else if (oldItem is ItemAvatar && newItem is ItemAvatar) {
            oldItem.items.size == newItem.items.size
        } else if (oldItem is ItemBackground && newItem is ItemBackground) {
            oldItem.items.size == newItem.items.size
        } else {
            oldItem.viewType == newItem.viewType
        }
    }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return if (oldItem is ItemSeparator && newItem is ItemSeparator) {
            oldItem.key == newItem.key
        } else if (oldItem is ItemButton && newItem is ItemButton) {
            // List equality compares entries pairwise, so one changed entity turns the row into a
            // remove and an insert.
            oldItem.items == newItem.items
        } else if (oldItem is ItemAvatar && newItem is ItemAvatar) {
            oldItem.items == newItem.items
        } else if (oldItem is ItemBackground && newItem is ItemBackground) {
            oldItem.items == newItem.items
        } else {
            oldItem.viewType == newItem.viewType
        }
    }
}
