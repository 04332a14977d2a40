/*
 * Holds the explore list's view holders and its diff callback. Each holder keeps its binding, and
 * all but EmptyHolder keep the ThemeListAdapter they serve. Only RemoveAdsHolder wires a click
 * itself, when it is built.
 */
package holders

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.audio.GroupThemeItem
import app.audio.WallpaperItem
import bindings.ItemBannerCreateBinding
import bindings.ItemBannerRemoveAdsBinding
import bindings.ItemCategoryBinding
import bindings.ItemNativeAdBinding
import bindings.ItemThemeBinding
import com.android.call.color.app.adapters.ThemeListAdapter

// The row holders of the explore list (ThemeListAdapter).

class ItemThemeHolder(val listener: ThemeListAdapter, val binding: ItemThemeBinding) : RecyclerView.ViewHolder(binding.root)

class CategoryHolder(val adapter: ThemeListAdapter, val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)

class CreateThemeBannerHolder(val adapter: ThemeListAdapter, val binding: ItemBannerCreateBinding) : RecyclerView.ViewHolder(binding.root)

/** The remove-ads banner: a tap goes to the adapter's banner callback. */
class RemoveAdsHolder(val adapter: ThemeListAdapter, val binding: ItemBannerRemoveAdsBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The listener is set once per holder, so rebinding a recycled holder never adds a second one.
     */
    init {
        binding.root.setOnClickListener { adapter.onBannerClick() }
    }
}

class EmptyHolder(val binding: ItemNativeAdBinding) : RecyclerView.ViewHolder(binding.root)

/** Rows are the same when they have the same code and, for category and theme rows, the same categories. */
class ThemeItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * WallpaperItems match by their category's id, and GroupThemeItems by their ordered category
     * ids. Any other pair matches only when it is the same instance.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is WallpaperItem && newItem is WallpaperItem -> oldItem.categoryId.categoryId == newItem.categoryId.categoryId
        // Order counts here: themes with categories [3, 5] and themes with categories [5, 3] are
        // different rows.
        oldItem is GroupThemeItem && newItem is GroupThemeItem -> oldItem.themes.map { it.category.categoryId } == newItem.themes.map { it.category.categoryId }
        else -> oldItem === newItem
    }

    /**
     * Group rows compare only their themes lists, so a change elsewhere in the item does not
     * rebind the row.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is GroupThemeItem && newItem is GroupThemeItem) oldItem.themes == newItem.themes else oldItem == newItem
}
