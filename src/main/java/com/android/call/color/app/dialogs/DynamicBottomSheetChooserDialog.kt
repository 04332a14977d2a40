/*
 * Builds the content of a bottom sheet in setupContent by inflating a RecyclerView layout into the
 * given parent. It then reads the SimpleListItem array from the "data" argument and hands it to a
 * MultiSelectAdapter. getRecyclerViewAdapter creates that adapter once and keeps it on the
 * RecyclerView.
 */
package com.android.call.color.app.dialogs

import android.widget.LinearLayout
import base.BottomSheetDialogBase
import com.android.call.color.commons.models.SimpleListItem
import com.callerscreen.colorphone.themes.callflash.databinding.LayoutSimpleRecyclerViewBinding
import multiselect.MultiSelectAdapter

/**
 * Bottom sheet that lists the [SimpleListItem] entries passed in its "data" argument.
 */
class DynamicBottomSheetChooserDialog : BottomSheetDialogBase() {
    private lateinit var binding: LayoutSimpleRecyclerViewBinding
    var callback: ((SimpleListItem) -> Unit)? = null

    override fun setupContent(parent: LinearLayout) {
        binding = LayoutSimpleRecyclerViewBinding.inflate(
            layoutInflater, parent, false
        ).apply { parent.addView(root) }

        // The caller must put the "data" array into the arguments; setItems receives a new list
        // copied from it.
        val items = arguments?.getParcelableArray("data") as Array<SimpleListItem>
        getRecyclerViewAdapter().setItems(items.toList())
    }

    fun getRecyclerViewAdapter(): MultiSelectAdapter {
        // An adapter that is already attached is reused, so repeated calls do not replace it;
        // binding must be set first, by setupContent.
        var adapter = binding.root.adapter as? MultiSelectAdapter
        if (adapter == null) {
            adapter = MultiSelectAdapter(requireActivity(), DynamicBottomSheetChooserDialogGetRecyclerViewAdapter1(this))
            binding.root.adapter = adapter
        }
        return adapter
    }
}
