package com.android.call.color.commons.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list adapter diffed by [diffCallback] whose rows may use view holders of several kinds. */
abstract class BaseListAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {
    /** submitList under the name the DIY screen uses. */
    fun setData(list: List<T>?) = submitList(list)
}
