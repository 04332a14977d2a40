/*
 * Tells a RecyclerView diff how to compare two featured rows. Theme rows are the same item when
 * their detail and weight match, and ad rows are the same when ad state and data match. For
 * contents, theme rows are compared on id, reward flag and weight. Every other pair falls back to
 * comparing view types.
 */
package com.android.call.color.app.fragments.featured_theme

import androidx.recyclerview.widget.DiffUtil

class FeaturedThemeDiffCallback : DiffUtil.ItemCallback<FeaturedThemeModel>() {
    override fun areItemsTheSame(oldItem: FeaturedThemeModel, newItem: FeaturedThemeModel): Boolean {
        return when {
            oldItem is FeaturedThemeModel.FeaturedModel && newItem is FeaturedThemeModel.FeaturedModel -> {
                oldItem.themeDetail == newItem.themeDetail && oldItem.themeDetail.theme.weight == newItem.themeDetail.theme.weight
            }
            oldItem is FeaturedThemeModel.NativeAdsModel && newItem is FeaturedThemeModel.NativeAdsModel -> {
                oldItem.ad?.state == newItem.ad?.state && oldItem.ad?.data == newItem.ad?.data
            }
            else -> {
                // A theme row against an ad row compares view types 0 and 1, so they are never the
                // same item.
                oldItem.viewType == newItem.viewType
            }
        }
    }

    override fun areContentsTheSame(oldItem: FeaturedThemeModel, newItem: FeaturedThemeModel): Boolean {
        return when {
            oldItem is FeaturedThemeModel.FeaturedModel && newItem is FeaturedThemeModel.FeaturedModel -> {
                oldItem.themeDetail.theme.themeId == newItem.themeDetail.theme.themeId && oldItem.themeDetail.theme.isReward == newItem.themeDetail.theme.isReward
                        && oldItem.themeDetail.theme.weight == newItem.themeDetail.theme.weight
            }
            else -> {
                // Ad rows that reach this point both have view type 1, so their contents always
                // count as unchanged.
                oldItem.viewType == newItem.viewType
            }
        }
    }
}
