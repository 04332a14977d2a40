/*
 * Shows a grid of avatars for a theme, with a gallery entry first that opens an external picker
 * and avatar tiles that the user selects by tapping. submitList puts in that gallery entry, using
 * avatar id -1, when the list lacks one. It also works out the first selection from the
 * galleryAvatar passed in. getItemViewType sends negative ids to the gallery layout and all other
 * ids to the avatar layout. selectedPosition is shared between binding, taps and
 * getSelectedAvatar, so a tap moves the highlight and changes what getSelectedAvatar returns.
 */
package com.android.call.color.app.fragments.theme_avatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.avatar.adapter.AvatarAdapterViewHolder
import app.themes.ui.AvatarDiffCallback
import app.avatar.adapter.AvatarItemViewHolder
import app.ui.binding.GalleryItemBinding
import app.ui.binding.ImageBinding
import com.android.call.color.commons.adapters.BaseListAdapter
import com.android.call.color.commons.data.entities.AvatarEntity
import com.callerscreen.colorphone.themes.callflash.R
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.google.android.material.imageview.ShapeableImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsEvents
import app.analytics.ImageLoader
import app.analytics.ScreenNames
import logging.logEvent

class ThemeAvatarAdapter(
    private val galleryAvatar: AvatarEntity?,
    val onOpenGalley: () -> Unit,
) : BaseListAdapter<AvatarEntity>(DIFF_CALLBACK) {

    /**
     * Index into currentList of the highlighted avatar, or -1 when nothing is selected yet.
     */
    private var selectedPosition = -1

    override fun submitList(list: List<AvatarEntity>?) {
        // The gallery entry (avatar id -1) is always placed first
        val listDisplay = if (list != null) {
            list.toMutableList().also {
                val indexGallery =
                    list.indexOfFirst { item -> item.avatarId == -1L }
                // The placeholder is only inserted when no item has id -1, so an existing gallery
                // entry is neither moved nor added twice.
                if (indexGallery < 0) {
                    it.add(0, AvatarEntity.makeAvatarFromGallery(-1L, ""))
                }
            }
        } else {
            listOf(AvatarEntity.makeAvatarFromGallery(-1L, ""))
        }
        super.submitList(listDisplay)
        // The selection is seeded only while unset, so a later list submission never overrides a
        // tap. If no item matches galleryAvatar (or it is null), indexOfFirst yields -1 and
        // seeding is tried again on the next submit.
        if (selectedPosition == -1) {
            selectedPosition = listDisplay.indexOfFirst { item ->
                galleryAvatar?.let { item.avatarId == it.avatarId } ?: false
            }
        }
    }

    fun getSelectedAvatar(): AvatarEntity? {
        // If nothing is selected or the index falls outside the current list, the avatar passed to
        // the constructor is returned instead.
        return if (selectedPosition in 0 until currentList.size) {
            currentList[selectedPosition]
        } else {
            galleryAvatar
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any negative id, not only the -1 placeholder, gets the gallery layout.
        return if (getItem(position).avatarId < 0) {
            TYPE_CAMERA
        } else {
            TYPE_AVATAR
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is AvatarItemViewHolder -> {
                // The selected tile gets a stroke as wide as the small_margin dimension and a
                // visible check view. Every other tile gets zero stroke and a hidden check, so a
                // recycled view never keeps an old highlight.
                val isSelected = selectedPosition == position
                ImageLoader.loadShapeImage(item.imageUrl, holder.binding.firstView as ShapeableImageView)
                (holder.binding.firstView as ShapeableImageView).strokeWidth = if (isSelected)
                    holder.itemView.context.resources.getDimensionPixelSize(R.dimen.small_margin)
                        .toFloat()
                else 0F

                holder.binding.secondView.visibility = if (isSelected) View.VISIBLE else View.GONE

                holder.itemView.setOnClickListener {
                    val clickedPosition = holder.adapterPosition
                    // A holder that is being removed or animated reports NO_POSITION, and that tap
                    // is ignored rather than stored as an invalid index.
                    if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    selectedPosition = clickedPosition
                    // The whole list is rebound because both the old tile and the new tile must
                    // redraw their highlight state.
                    notifyDataSetChanged()
                }
            }

            is AvatarAdapterViewHolder -> {
                // Logs the gallery-opened analytics event before calling onOpenGalley through the
                // holder's fragment reference.
                holder.binding.imageView.setDebouncedClickListener {
                    val context = holder.binding.imageView.context
                    context.logEvent(ScreenNames.galleryScreen, AnalyticsEvents.galleryOpened)
                    holder.fragment.onOpenGalley.invoke()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CAMERA -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_avatar_custom, parent, false)
                AvatarAdapterViewHolder(
                    this,
                    ImageBinding.bind(view)
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_theme_avatar, parent, false)
                // The avatar tile's views are looked up by id inside the inflated
                // ConstraintLayout: iv_avatar becomes firstView and iv_check becomes secondView,
                // the two views that onBindViewHolder changes.
                AvatarItemViewHolder(GalleryItemBinding(view as ConstraintLayout, null, view.findViewById(R.id.iv_avatar), view.findViewById(R.id.iv_check), 4))
            }
        }
    }

    companion object {
        private const val TYPE_CAMERA = 0
        private const val TYPE_AVATAR = 1
        val DIFF_CALLBACK = AvatarDiffCallback()
    }


}
