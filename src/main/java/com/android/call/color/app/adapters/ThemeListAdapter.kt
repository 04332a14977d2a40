/*
 * Renders a mixed feed of theme groups, wallpaper categories and banners, where each item's
 * CodedItem code is used directly as its view type. Codes 1, 2, 3 and 6 pick a create-theme
 * banner, a category, a remove-ads banner and a native-ad slot, and any other code gets a theme
 * row. Binding dispatches on the holder class: theme rows nest a ThemeAdapter of type 1 for the
 * group's themes, and category rows load a thumbnail and a name. The banner and ad holders get no
 * data in this adapter.
 */
package com.android.call.color.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemBannerCreateBinding
import bindings.ItemBannerRemoveAdsBinding
import bindings.ItemCategoryBinding
import bindings.ItemNativeAdBinding
import bindings.ItemThemeBinding
import com.android.call.color.commons.adapters.BaseListAdapter
import holders.CategoryHolder
import holders.CreateThemeBannerHolder
import holders.EmptyHolder
import holders.ItemThemeHolder
import holders.RemoveAdsHolder
import holders.ThemeItemDiffCallback
import app.analytics.ImageLoader
import app.audio.CodedItem
import app.audio.GroupThemeItem
import app.audio.WallpaperItem

class ThemeListAdapter(
    val onItemClick: (Any, Any?) -> Unit,
    val onThemeClick: (Any, Any?) -> Unit,
    val onBannerClick: () -> Unit
) : BaseListAdapter<Any>(ThemeItemDiffCallback()) {

    // View types taken from the items' codes
    companion object {
        const val TypeBannerCustom = 1
        const val TypeCategory = 2
        const val TypeBannerRemoveAds = 3
        const val TypeBannerNativeAds = 6
    }

    /**
     * Every item must be a CodedItem; its code doubles as the view type, so items with equal codes
     * share holders.
     */
    override fun getItemViewType(position: Int): Int = (getItem(position) as CodedItem).code

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TypeBannerCustom -> {
                val binding = ItemBannerCreateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CreateThemeBannerHolder(this, binding)
            }
            TypeCategory -> {
                val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryHolder(this, binding)
            }
            TypeBannerRemoveAds -> {
                val binding = ItemBannerRemoveAdsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RemoveAdsHolder(this, binding)
            }
            TypeBannerNativeAds -> {
                val binding = ItemNativeAdBinding.inflate(LayoutInflater.from(parent.context), parent)
                EmptyHolder(binding)
            }
            else -> {
                // Codes outside the four constants, such as 0 or 4, all become theme rows.
                val binding = ItemThemeBinding.inflate(LayoutInflater.from(parent.context), parent)
                ItemThemeHolder(this, binding)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position) as CodedItem
        when (holder) {
            is ItemThemeHolder -> {
                if (data is GroupThemeItem) {
                    val listener = holder.listener
                    // A fresh nested adapter is made on each bind, so a recycled row drops the
                    // previous group's list. Its first callback routes to the listener's
                    // onThemeClick and its second to onItemClick, both with a null second
                    // argument.
                    val adapter = ThemeAdapter(
                        onDeleteItems = { theme -> listener.onThemeClick(theme, null) },
                        onViewDetail = { item -> listener.onItemClick(item, null) },
                        themeAdapterType = 1
                    )
                    holder.binding.themesList.adapter = adapter
                    adapter.submitList(data.themes.toMutableList())
                } else return
            }
            is CreateThemeBannerHolder -> {}
            is CategoryHolder -> {
                // A category holder whose item is not a WallpaperItem is left unbound.
                if (data is WallpaperItem) {
                    ImageLoader.loadImageWithPlaceholder(data.themeImage.imageThumb, holder.binding.imWallpaper)
                    holder.binding.nameCategory.text = data.themeImage.name
                    val adapter = holder.adapter
                    holder.binding.root.setOnClickListener { adapter.onItemClick(data, null) }
                } else return
            }
            is EmptyHolder -> {}
            is RemoveAdsHolder -> {}
        }
    }
}
