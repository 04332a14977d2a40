/*
 * Shows featured theme cards and native ad slots in one RecyclerView list. getItemViewType reads
 * each model's viewType. onCreateViewHolder picks the layout from that type, and onBindViewHolder
 * fills whichever holder it gets. The wallpaper card is filled from a FeaturedModel's ThemeDetail,
 * and the ad slot from a NativeAdsModel's ad. Taps on theme cards reach onThemeClick through a
 * debounced listener. List diffing is handed to FeaturedThemeDiffCallback through BaseListAdapter.
 */
package com.android.call.color.app.fragments.featured_theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.commons.adapters.BaseListAdapter
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.gms.ads.nativead.NativeAd
import databinding.ItemLayoutWallpaperBinding
import app.ui.binding.NativeAdBinding
import app.ads.view.bindNativeAdWithBlur
import app.ads.view.setDebouncedClickListener
import app.ads.view.setVisibleOrGone
import holders.FeaturedModelViewHolder

class FeaturedThemeAdapter : BaseListAdapter<FeaturedThemeModel>(FeaturedThemeDiffCallback()) {

    /** What a tap on a theme card does (the list's owner sets it). */
    var onThemeClick: ((FeaturedThemeModel.FeaturedModel) -> Unit)? = null

    /** A tap on the card at [position] reports its theme to onThemeClick. */
    fun bindItemClick(view: View, position: Int, item: FeaturedThemeModel.FeaturedModel) {
        view.setDebouncedClickListener { onThemeClick?.invoke(item) }
    }

    override fun getItemViewType(position: Int): Int {
        // The !! throws if the item at this position is null.
        val currentList = (getItem(position) as FeaturedThemeModel?)!!
        return currentList.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = (getItem(position) as FeaturedThemeModel)
        // Binding needs both the holder and the model to match. If a model's viewType points to
        // the other holder, the view is left unbound and nothing fails.
        if (holder is FeaturedModelViewHolder) {
            if (item is FeaturedThemeModel.FeaturedModel) {
                val theme = item.themeDetail
                holder.binding.apply {
                    icTagNew.setVisibleOrGone(theme.theme.isNew)
                    // The check is an exact, case-sensitive match, so only a type of exactly
                    // "VIDEO" shows the video icon.
                    ivVideo.visibility =
                        if (theme.theme.type != "VIDEO") View.GONE else View.VISIBLE
                    // Each image is set only when its part of the ThemeDetail is non-null.
                    theme.wallpaper?.displayToImage(imWallpaper)
                    theme.avatar?.displayToImage(icAvatar)
                    theme.button?.displayAcceptToImage(icCallAccept)
                    theme.button?.displayDeclineToImage(iconCallCancel)
                }

                // The listener is set again on every bind, so a recycled view reports its current
                // item.
                bindItemClick(holder.itemView, position, item)
            }
        } else if (holder is FeaturedThemeViewHolder) {
            if (item is FeaturedThemeModel.NativeAdsModel) {
                val view = holder.binding
                view.run {
                    root.run {
                        (layoutParams as MarginLayoutParams).run {
                            val pixel =
                                context.resources.getDimensionPixelSize(R.dimen.medium_margin)
                            // The left margin is 0, and top, right and bottom get medium_margin.
                            // Assigning layoutParams back makes the view use the changed margins.
                            setMargins(0, pixel, pixel, pixel)
                            layoutParams = this
                        }
                    }
                    // A missing ad, or an ad with null data, gives null here.
                    val nativeAd: NativeAd? = item.ad?.data as NativeAd?
                    nativeView.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
                    bindNativeAdWithBlur(nativeAd, nativeView)
                    shimmerContainer.visibility = if (nativeAd != null) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_layout_wallpaper, parent, false)
            val binding = ItemLayoutWallpaperBinding.bind(view)
            FeaturedModelViewHolder(binding)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_native_large_border, parent, false)
            val binding = NativeAdBinding.bind(view)
            FeaturedThemeViewHolder(binding)
        }
}
