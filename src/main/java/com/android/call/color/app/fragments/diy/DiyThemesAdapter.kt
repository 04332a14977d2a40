/*
 * Shows the DIY screen as a list of rows, where each row is either a title with a "see more" link
 * or a nested list of buttons, avatars or backgrounds. The viewType of each ListItem picks the
 * layout that onCreateViewHolder inflates and the holder class it builds. onBindViewHolder then
 * checks both the holder type and the item type before filling the row. Each nested adapter is
 * created anew on every bind, and its clicks reach the five constructor callbacks through the
 * holder's reference back to this adapter.
 */
package com.android.call.color.app.fragments.diy

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import app.di.WallpaperModel
import app.themes.ui.ItemAvatar
import app.themes.ui.ItemBackground
import app.themes.ui.ButtonAdapter
import app.themes.ui.ItemButton
import app.themes.ui.DiyImageHolder
import app.themes.ui.DiyColorHolder
import app.themes.ui.DiyItemHolder
import app.themes.ui.DiyOtherHolder
import app.themes.ui.ListItem
import app.themes.ui.MixedItemDiffCallback
import diyitems.TitleItem
import app.ui.binding.ThemesListBinding
import app.ui.binding.TwoTextBinding
import bindingutils.ChildViewFinder
import com.android.call.color.app.fragments.background.BackgroundAdapter
import com.android.call.color.commons.adapters.BaseListAdapter
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.callerscreen.colorphone.themes.callflash.R

/**
 * The callbacks receive the clicked item, except onOpenGalley, which is always given 0 by
 * background rows.
 */
class DiyThemesAdapter(
    val onClickSeeMore: (Any?) -> Unit,
    val onClickItemButton: (Any?) -> Unit,
    val onClickItemAvatar: (Any?) -> Unit,
    val onClickItemBackground: (Any?) -> Unit,
    val onOpenGalley: (Any?) -> Unit
) : BaseListAdapter<ListItem>(DIFF_CALLBACK) {

    companion object {
        /**
         * It lives in the companion object, so one diff callback instance is shared by every
         * DiyThemesAdapter.
         */
        val DIFF_CALLBACK = MixedItemDiffCallback()
    }

    override fun getItemViewType(position: Int): Int {
        // A null item yields 0, and onCreateViewHolder sends 0 to its else branch, which inflates
        // the background layout.
        return getItem(position)?.viewType ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (holder) {
            is DiyOtherHolder -> {
                // If a holder and its item do not match, the holder keeps whatever it showed
                // before.
                if (data is TitleItem) {
                    holder.titleItem = data
                    holder.binding.subtitleText.setText(data.title)
                    // The click is debounced and hands the whole TitleItem, not just its title, to
                    // onClickSeeMore.
                    holder.binding.titleText.setDebouncedClickListener {
                        holder.adapter.onClickSeeMore.invoke(data)
                    }

                }
            }

            is DiyItemHolder -> {
                if (data is ItemButton) {
                    // A new ButtonAdapter is built on each bind and replaces the nested list's
                    // previous adapter.
                    val adapter = ButtonAdapter { holder.adapter.onClickItemButton.invoke(it) }
                    adapter.submitList(data.items)
                    holder.binding.themesList.adapter = adapter
                }
            }

            is DiyImageHolder -> {
                if (data is ItemAvatar) {
                    val adapter = AvatarAdapter(
                        { holder.adapter.onClickItemAvatar.invoke(it) },
                        AvatarGalleryOpen(holder.adapter))
                    adapter.submitList(data.items)
                    holder.binding.themesList.adapter = adapter
                }
            }

            is DiyColorHolder -> {
                if (data is ItemBackground) {
                    val adapter = BackgroundAdapter(
                        null,
                        { holder.adapter.onClickItemBackground.invoke(it) },
                        { holder.adapter.onOpenGalley.invoke(0) },
                        {})
                    // Every entry in data.items must be a WallpaperEntity, or the cast throws
                    // ClassCastException before the list is submitted.
                    adapter.submitList(data.items.map { WallpaperModel(it as WallpaperEntity) })
                    holder.binding.themesList.adapter = adapter
                }
            }

            else -> {}
        }
    }

    // The last binding constructor argument selects which layout variant the shared binding class holds.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 1 builds the title row.
            1 -> {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_title, parent, false)
                // The layout root must be a ConstraintLayout; it fills both of the first two
                // binding arguments.
                val layout = view as ConstraintLayout
                val more = ChildViewFinder.findChildViewById(R.id.more, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.more))
                val title = ChildViewFinder.findChildViewById(R.id.title, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.title))
                DiyOtherHolder(
                    binding = TwoTextBinding(layout, layout, more, title, 1),
                    adapter = this@DiyThemesAdapter)
            }
            // View type 2 builds the button list row.
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_button_data, parent, false)
                val list = ChildViewFinder.findChildViewById(R.id.rv_button, view) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_button))
                DiyItemHolder(
                    binding = ThemesListBinding(view as ConstraintLayout, list, 2),
                    adapter = this@DiyThemesAdapter)
            }
            // View type 3 builds the avatar list row.
            3 ->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_avatar_data, parent, false)
                val list = ChildViewFinder.findChildViewById(R.id.rv_avatar, view) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_avatar))
                DiyImageHolder(
                    binding = ThemesListBinding(view as ConstraintLayout, list, 0),
                    adapter = this@DiyThemesAdapter)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_background_data, parent, false)
                val list = ChildViewFinder.findChildViewById(R.id.rv_background, view) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_background))
                DiyColorHolder(
                    binding = ThemesListBinding(view as ConstraintLayout, list, 1),
                    adapter = this@DiyThemesAdapter)
            }
        }
    }
}
