/*
 * Lists the items of one tab in a RecyclerView, picking a layout for each item from its viewType:
 * theme rows, a create entry and native ads. submitList adds a create entry for the custom tab
 * before passing the list to the base adapter. onCreateViewHolder builds the holder for each type,
 * and onBindViewHolder fills that holder and wires clicks to the two callbacks passed in. The tab
 * is fixed at construction and decides both whether the create entry is added and whether themes
 * are bound as used.
 */
package com.android.call.color.app.fragments.my_list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.commons.adapters.BaseListAdapter
import app.ui.binding.GalleryItemBinding
import databinding.ItemMyThemeBinding
import app.ui.binding.ThemeUnlockAdBinding
import app.ads.view.setDebouncedClickListener
import com.callerscreen.colorphone.themes.callflash.R
import app.theme.BindingViewHolder
import mytheme.CreateItem
import app.theme.ItemDiffCallback
import app.theme.ListItem
import app.theme.NativeAdHolder
import app.theme.NativeAdsModel
import app.theme.ThemeHolder
import app.theme.MyThemeModel

class MyThemeAdapter(
    private val tab: MyThemTab,
    private val onClickInter: (MyThemeModel) -> Unit,
    private val onClickCreate: () -> Unit
) :
    BaseListAdapter<ListItem>(
        ItemDiffCallback(),
    ) {

    override fun submitList(list: List<ListItem>?) {
        // Only the custom tab gets the create entry; other tabs pass the list through unchanged,
        // including null.
        val newList = if (tab == MyThemTab.CUSTOM) {
            // A null list becomes empty here, so the custom tab still shows a single create entry.
            val mutableList = list?.toMutableList() ?: mutableListOf()
            // Put the create item at the top when it is missing
            if (mutableList.none { it is CreateItem }) {
                mutableList.add(0, CreateItem())
            }
            mutableList
        } else {
            list
        }
        super.submitList(newList)
    }

    override fun getItemViewType(position: Int): Int {
        val currentList = getItem(position)
        // Each item carries its own viewType, which onCreateViewHolder maps back to a holder.
        return currentList.viewType
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        when (holder) {
            is ThemeHolder -> {
                if (item !is MyThemeModel) return
                // Themes count as used only on the USED tab, and this flag goes to
                // ThemeHolder.bind.
                val isUsed = tab == MyThemTab.USED
                holder.bind(item, isUsed)
                // The listener is set on every bind, so a recycled row reports the item it
                // currently shows.
                holder.itemView.setDebouncedClickListener {
                    onClickInter(item)
                }
            }

            is NativeAdHolder -> {
                if (item !is NativeAdsModel) return
                holder.bind(item)
            }

            is BindingViewHolder -> {
                // The create row has no data to bind, so only its click is wired.
                holder.itemView.setDebouncedClickListener {
                    onClickCreate()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_THEME -> {
                val binding = ItemMyThemeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                ThemeHolder(binding)
            }

            TYPE_CREATE -> {
                val binding = GalleryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                )
                BindingViewHolder(binding)
            }

            else -> {
                // Any viewType other than 0 or 2 gets a native ad row inflated from the large
                // bordered layout.
                val binding = ThemeUnlockAdBinding.bindNativeAd(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_native_large_border, parent, false)
                )
                NativeAdHolder(binding)
            }
        }
    }

    companion object {
        const val TYPE_THEME = 0
        const val TYPE_CREATE = 2
    }
}
