/*
 * Shows suggested themes in a RecyclerView. ListAdapter diffs each submitted ThemeDetail list with
 * ThemeDiffCallback, and onCreateViewHolder inflates one item binding per holder. onBindViewHolder
 * hands each item to ThemeHolder.bindItem, which sizes the cell, loads the thumbnail and routes
 * clicks back to the callback given at construction.
 */
package com.android.call.color.app.fragments.suggest_theme

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ImageLoader
import androidx.recyclerview.widget.ListAdapter
import com.android.call.color.commons.data.model.ThemeDetail
import com.callerscreen.colorphone.themes.callflash.databinding.ItemSuggestThemeLayoutBinding
import app.suggest.theme.ThemeDiffCallback
import app.ads.view.setDebouncedClickListener

class SuggestThemeAdapter(private val onThemeClickItem: (ThemeDetail) -> Unit) :
    ListAdapter<ThemeDetail, SuggestThemeAdapter.ThemeHolder>(ThemeDiffCallback()) {

    inner class ThemeHolder(private val binding: ItemSuggestThemeLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: ThemeDetail) {
            val layoutParams = binding.root.layoutParams
            binding.root.context?.let {
                // Each cell is 26% of the screen width, so a 1080-pixel screen gives 1080 * 0.26 =
                // 280.8, truncated to 280. The existing params object is changed in place.
                layoutParams.width = (it.resources.displayMetrics.widthPixels * 0.26).toInt()
            }
            binding.apply {
                val url = item.theme.imageThumb
                ImageLoader.loadImageWithPlaceholder(url, imWallpaper)
                // The listener is set again on each bind, so a recycled holder reports its current
                // item.
                root.setDebouncedClickListener {
                    onThemeClickItem.invoke(item)
                }
                // Both badges are set on every bind, so a recycled holder keeps no stale badge.
                // The video badge shows only when the type is exactly "VIDEO".
                icPro.isVisible = item.theme.isReward
                ivVideo.isVisible = item.theme.type == "VIDEO"
            }
        }
    }

    override fun onBindViewHolder(holder: ThemeHolder, position: Int) {
        val data = getItem(position)!!
        holder.bindItem(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeHolder {
        return ThemeHolder(
            ItemSuggestThemeLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

}
