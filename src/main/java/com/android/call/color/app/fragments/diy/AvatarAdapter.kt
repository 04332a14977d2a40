/*
 * Shows the avatar choices for a custom theme, with a first entry that opens the gallery, and
 * tracks which avatar the user tapped. submitList adds a gallery placeholder when the incoming
 * list lacks one. getItemViewType separates that placeholder, marked by a negative id, from real
 * avatars, and onCreateViewHolder builds the matching holder for each type. onBindViewHolder sizes
 * every cell as a square from the screen width and draws a ring around the selected avatar. It
 * also passes taps to the two callbacks given at construction.
 */
package com.android.call.color.app.fragments.diy

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.call.color.commons.adapters.BaseListAdapter
import com.android.call.color.commons.data.entities.AvatarEntity
import com.callerscreen.colorphone.themes.callflash.R
import com.callerscreen.colorphone.themes.callflash.databinding.ItemAvatarBinding
import com.callerscreen.colorphone.themes.callflash.databinding.ItemAvatarGalleryBinding

import app.ads.view.setDebouncedClickListener
import app.analytics.ImageLoader
import app.themes.ui.AvatarDiffCallback
import app.themes.ui.CardItemHolder
import app.themes.ui.ItemBindingHolder

class AvatarAdapter(
    val onClickItem: (AvatarEntity) -> Unit,
    val onOpenGalley: () -> Unit
) : BaseListAdapter<AvatarEntity>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = AvatarDiffCallback()
    }

    private val selectedAvatar: AvatarEntity? = null

    /**
     * Adapter position of the highlighted avatar, or -1 for none. It indexes the list after the
     * gallery entry has been added, and item clicks overwrite it.
     */
    var selectedPosition = -1

    override fun submitList(list: List<AvatarEntity>?) {
        // A null list becomes empty, so the submitted list always holds at least the gallery
        // entry.
        val newList = list?.toMutableList() ?: mutableListOf()
        // If an entry with id -1 is already present anywhere, nothing is inserted and that entry
        // keeps its current position.
        val filter = list?.filter { avatar -> avatar.avatarId == -1L }

        // The gallery entry always heads the list
        if (filter.isNullOrEmpty()) {
            newList.add(0, AvatarEntity.makeAvatarFromGallery(-1L, ""))
        }

        super.submitList(newList)

        // The lookup only runs while nothing is selected, so a position set by a click survives
        // later submissions even if items shift.
        if (selectedPosition == -1) {
            selectedPosition = newList.indexOfFirst { it.avatarId == selectedAvatar?.avatarId }
        }
    }


    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Any negative id, not just the -1 placeholder, maps to type 0, the gallery card.
        // onCreateViewHolder relies on these same two numbers.
        if (item.avatarId < 0) {
            return 0
        }

        return 1
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val avatar = getItem(position)

        when (holder) {
            is ItemBindingHolder -> {
                val binding = holder.binding
                val isSelected = position == selectedPosition

                val layoutParams = binding.root.layoutParams

                holder.binding.root.context?.let { context ->
                    layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.2).toInt()
                    layoutParams.height = (context.resources.displayMetrics.widthPixels * 0.2).toInt()
                }

                val icon = avatar.imageUrl
                val imgIcon = binding.ivAvatar
                ImageLoader.loadShapeImage(icon, imgIcon)

                // The selected avatar gets a ring as thick as tiny_margin. All others get 0, so a
                // recycled view loses any ring left from an earlier bind.
                imgIcon.strokeWidth =
                    if (isSelected) holder.itemView.context.resources.getDimensionPixelSize(R.dimen.tiny_margin)
                        .toFloat()
                    else 0f

                holder.itemView.setOnClickListener {
                    // Both the old and the new position are refreshed, so the old ring is cleared
                    // and the new one drawn. The position used is the one captured when this view
                    // was bound.
                    notifyItemChanged(selectedPosition)
                    selectedPosition = position
                    notifyItemChanged(selectedPosition)
                    onClickItem(avatar)
                }
            }

            is CardItemHolder -> {
                val layoutParams = holder.binding.root.layoutParams

                holder.binding.root.context?.let { context ->
                    layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.2).toInt()
                    layoutParams.height = (context.resources.displayMetrics.widthPixels * 0.2).toInt()
                }

                holder.binding.root.setDebouncedClickListener {
                    onOpenGalley()
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 inflates the gallery card into a CardItemHolder, and every other type inflates an
        // avatar cell into an ItemBindingHolder. onBindViewHolder branches on these holder
        // classes.
        return when (viewType) {
            0 -> {
                val itemView = ItemAvatarGalleryBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                CardItemHolder(this, itemView)
            }

            else -> {
                val itemView = ItemAvatarBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                ItemBindingHolder(itemView)
            }
        }
    }
}
