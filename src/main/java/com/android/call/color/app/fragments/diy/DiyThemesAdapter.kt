package com.android.call.color.app.fragments.diy

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import viewext.setDebouncedClickListener
import app.di.WallpaperModel
import app.themes.ui.AvatarItem
import app.themes.ui.BackgroundItem
import app.themes.ui.ButtonAdapter
import app.themes.ui.ButtonItem
import diyitems.ItemAvatarHolder
import diyitems.ItemBackgroundHolder
import diyitems.ItemButtonHolder
import diyitems.ItemTitleHolder
import diyitems.MixedItem
import app.themes.ui.MixedItemDiffCallback
import diyitems.TitleItem
import app.ui.binding.ThemesListBinding
import app.ui.binding.TwoTextBinding
import bindingutils.ChildViewFinder
import com.android.call.color.app.fragments.background.BackgroundAdapter
import com.android.call.color.commons.adapters.BaseListAdapter
import com.callerscreen.colorphone.themes.callflash.R

/**
 * Adapter for a mixed list of title, button, avatar and background rows. Each click callback
 * receives the tapped row's data or whatever the inner list reports.
 */
class DiyThemesAdapter(
    val onClickSeeMore: (Any?) -> Unit,
    val onClickItemButton: (Any?) -> Unit,
    val onClickItemAvatar: (Any?) -> Unit,
    val onClickItemBackground: (Any?) -> Unit,
    val onOpenGalley: (Any?) -> Unit
) : BaseListAdapter<MixedItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = MixedItemDiffCallback()
    }

    override fun getItemViewType(position: Int): Int {
        // A null item gets view type 0, which onCreateViewHolder sends to its fallback branch, the
        // background layout.
        return getItem(position)?.viewType ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // Both the holder type and the data type must match. On a mismatch nothing is bound, and
        // the recycled row keeps its previous content.
        when (holder) {
            is ItemTitleHolder -> {
                if (data is TitleItem) {
                    holder.binding.subtitleText.text = data.title
                    holder.binding.more.setDebouncedClickListener {
                        holder.adapter.onClickSeeMore.invoke(data)
                    }

                }
            }

            is ItemButtonHolder -> {
                if (data is ButtonItem) {
                    // A new inner adapter is built and attached on every bind. Nothing from the
                    // previous bind's inner adapter is reused.
                    val adapter = ButtonAdapter { holder.adapter.onClickItemButton.invoke(it) }
                    adapter.submitList(data.items)
                    holder.binding.themesList.adapter = adapter
                }
            }

            is ItemAvatarHolder -> {
                if (data is AvatarItem) {
                    val adapter = AvatarAdapter(
                        { holder.adapter.onClickItemAvatar.invoke(it) },
                        { holder.adapter.onOpenGalley.invoke(it) })
                    adapter.submitList(data.items)
                    holder.binding.themesList.adapter = adapter
                }
            }

            is ItemBackgroundHolder -> {
                if (data is BackgroundItem) {
                    // No play action is passed, and the last callback is a no-op, so those actions
                    // do nothing in this list.
                    val adapter = BackgroundAdapter(
                        onPlayClick = null,
                        { holder.adapter.onClickItemBackground.invoke(it) },
                        { holder.adapter.onOpenGalley.invoke(it) },
                        {})
                    // Each background entry is wrapped in a WallpaperModel, because that is the
                    // type BackgroundAdapter lists.
                    adapter.submitList(data.items.map { WallpaperModel(it) })
                    holder.binding.themesList.adapter = adapter
                }
            }

            else -> {}
        }
    }

    // The last binding constructor argument selects which layout variant the shared binding class holds.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 is a title, 2 is buttons and 3 is avatars. Every other value, including 0
        // and unknown types, inflates the background layout.
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_title, parent, false)
                // The layout root must be a ConstraintLayout, otherwise this cast throws
                // ClassCastException.
                val layout = view as ConstraintLayout
                // A missing child view fails here, at creation, with the resource name in the
                // message, rather than later during bind.
                val more = ChildViewFinder.findChildViewById(R.id.more, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.more))
                val title = ChildViewFinder.findChildViewById(R.id.title, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.title))
                ItemTitleHolder(
                    binding = TwoTextBinding(layout, layout, more, title, 1),
                    adapter = this@DiyThemesAdapter)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_button_data, parent, false)
                val list = ChildViewFinder.findChildViewById(R.id.rv_button, view) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_button))
                ItemButtonHolder(
                    binding = ThemesListBinding(view as ConstraintLayout, list, 2),
                    adapter = this@DiyThemesAdapter)
            }
            3 ->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_avatar_data, parent, false)
                val list = ChildViewFinder.findChildViewById(R.id.rv_avatar, view) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_avatar))
                ItemAvatarHolder(
                    binding = ThemesListBinding(view as ConstraintLayout, list, 0),
                    adapter = this@DiyThemesAdapter)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_background_data, parent, false)
                val list = ChildViewFinder.findChildViewById(R.id.rv_background, view) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_background))
                ItemBackgroundHolder(
                    binding = ThemesListBinding(view as ConstraintLayout, list, 1),
                    adapter = this@DiyThemesAdapter)
            }
        }
    }
}
