/*
 * Shows wallpaper rows, a gallery row and native ad rows in one list, and tracks a single selected
 * wallpaper by its position. submitList makes sure the list holds a TwoSlotHolder and, until a
 * selection exists, selects the row whose wallpaper id matches the constructor's wallpaper.
 * getItemViewType passes each item's value to onCreateViewHolder, which builds the holder for it.
 * onBindViewHolder binds the rows and sets click listeners that move the selection and call
 * onClickItem. getSelectedWallpaper reads selectedPosition and falls back to the constructor's
 * wallpaper.
 */
package com.android.call.color.app.fragments.background

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.android.call.color.commons.adapters.BaseListAdapter
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.card.MaterialCardView
import app.di.BackgroundViewHolder
import app.di.ModelDiffCallback
import app.di.NativeAdsModel
import app.di.BindingViewHolder
import app.di.SlotHolder
import app.di.TwoSlotHolder
import app.di.WallpaperModel
import app.di.WallpaperViewHolder
import si.BannerClickListener
import si.ClickAction
import si.SuspendBlock2
import app.ui.binding.ContactItemBinding2
import app.ui.binding.GalleryItemBinding
import app.ui.binding.NativeAdExploreBinding

class BackgroundAdapter(
    private val wallpaper: WallpaperEntity?,
    val onClickItem: ClickAction,
    val onOpenGalley: BannerClickListener,
    val actionReward: SuspendBlock2
) : BaseListAdapter<SlotHolder>(DIFF_CALLBACK) {

    /**
     * An index into the submitted list, starting at NO_POSITION (-1); it changes only in
     * submitList and in wallpaper row clicks.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    // The gallery slot is always kept as the first item of the list.
    override fun submitList(list: List<SlotHolder>?) {
        // A null list becomes a list holding just one TwoSlotHolder; any other list is copied, so
        // inserting into it leaves the caller's list untouched.
        val mList = list?.toMutableList() ?: mutableListOf<SlotHolder>(TwoSlotHolder())
        if (list != null) {
            val twoIndex = list.indexOfFirst { it is TwoSlotHolder }
            // The TwoSlotHolder is inserted at the front only when none exists, so every later
            // index shifts by one, e.g. [W1, W2] becomes [TwoSlotHolder, W1, W2] and W2 sits at 2;
            // a TwoSlotHolder already elsewhere is not moved.
            if (twoIndex < 0) {
                mList.add(0, TwoSlotHolder())
            }
        }
        super.submitList(mList)
        // The selection is searched for only while none is set, so later submissions keep the old
        // index even if items move; if nothing matches, or wallpaper is null, indexOfFirst gives
        // -1 and the next submission searches again.
        if (selectedPosition == RecyclerView.NO_POSITION) {
            selectedPosition = mList.indexOfFirst {
                it is WallpaperModel && wallpaper != null && it.wallpaper.wallpaperId == wallpaper!!.wallpaperId
            }
        }
    }

    fun getSelectedWallpaper(): WallpaperEntity? {
        val size = currentList.size
        // The range check covers both -1 and an index left over from a longer earlier list; in
        // those cases, and when the row is not a WallpaperModel, the constructor's wallpaper is
        // returned.
        if (selectedPosition >= 0 && selectedPosition < size) {
            if (currentList[selectedPosition] is WallpaperModel) {
                return (currentList[selectedPosition] as WallpaperModel).wallpaper
            }
        }
        return wallpaper
    }


    /**
     * Values 0 and 2 get their own holders in onCreateViewHolder; every other value gets the
     * native ad holder.
     */
    override fun getItemViewType(position: Int): Int {
        return (getItem(position)).value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is WallpaperViewHolder) {
            if (item is WallpaperModel) {
                holder.bind(item, position == selectedPosition)
                // The listener reads the holder's current position at tap time. Tapping the already
                // selected item skips the redraw but still calls onClickItem.
                holder.itemView.setOnClickListener {
                    // This is NO_POSITION while the row is being removed or the layout is pending,
                    // and the tap is then ignored.
                    val clickedPosition = holder.bindingAdapterPosition
                    if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    if (selectedPosition != clickedPosition) {
                        val previousPosition = selectedPosition
                        selectedPosition = clickedPosition
                        if (previousPosition != RecyclerView.NO_POSITION) {
                            // Both the old and the new row are rebound, so only one row is drawn
                            // as selected.
                            notifyItemChanged(previousPosition)
                        }
                        notifyItemChanged(selectedPosition)
                    }
                    // item is the one captured at bind time; each rebind replaces the listener
                    // with one that holds the new item.
                    onClickItem.invoke(item.wallpaper)
                }
            }
        } else if (holder is BindingViewHolder) {
            if (item is NativeAdsModel) {
                holder.bindNativeAd(item)
            }
        } else if (holder is BackgroundViewHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view: View = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_background, viewGroup, false)
                // Each required child is looked up in turn, and missingId holds the id being
                // checked, so if ic_pro is absent the exception names ic_pro.
                var missingId = R.id.cardItem
                val cardItem = ViewBindings.findChildViewById<View>(view, R.id.cardItem) as MaterialCardView?
                if (cardItem != null) {
                    missingId = R.id.ic_pro
                    val icPro = ViewBindings.findChildViewById<View>(view, R.id.ic_pro) as ImageView?
                    if (icPro != null) {
                        missingId = R.id.ivTheme
                        val ivTheme = ViewBindings.findChildViewById<View>(view, R.id.ivTheme) as ImageView?
                        if (ivTheme != null) {
                            missingId = R.id.ivVideo
                            val ivVideo = ViewBindings.findChildViewById<View>(view, R.id.ivVideo) as ImageView?
                            if (ivVideo != null) {
                                val viewBinding = ContactItemBinding2(
                                    view as ConstraintLayout, cardItem, icPro, ivTheme, ivVideo, 5
                                )
                                return WallpaperViewHolder(viewBinding)
                            }
                        }
                    }
                }
                // Reached when any of the four required child views is missing from the inflated
                // layout.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            2 -> {
                val viewBinding = GalleryItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup
                )
                // Unlike the other holders, the gallery holder is given this adapter.
                BackgroundViewHolder(this, viewBinding)
            }

            else -> {
                val viewBinding = NativeAdExploreBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup
                )
                BindingViewHolder(viewBinding)
            }
        }
    }

    companion object {
        /**
         * One diff callback instance is shared by every adapter instance.
         */
        private val DIFF_CALLBACK = ModelDiffCallback()
    }

}
