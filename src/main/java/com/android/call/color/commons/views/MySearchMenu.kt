/*
 * Inflates my_search_menu into a vertical layout that swaps its title bar for a search field.
 * setupMenu needs the toolbar menu to already hold item_search. Tapping that item hides the title
 * and focuses the field, closeSearch clears the field and restores the title, and every text
 * change reaches onSearchTextChangedListener.
 */
package com.android.call.color.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import com.callerscreen.colorphone.themes.callflash.R

/** The views of [MySearchMenu]. */
class MySearchMenuBinding(val titleHolder: View, val topToolbar: Toolbar, val searchHolder: View, val topToolbarSearch: EditText)

/**
 * A screen's top bar: the toolbar with its title and menu, and a search field that takes its place
 * while searching; typed text goes to [onSearchTextChangedListener].
 */
class MySearchMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val binding: MySearchMenuBinding
    var isSearchOpen = false
        private set
    var onSearchClosedListener: (() -> Unit)? = null
    var onSearchTextChangedListener: ((String) -> Unit)? = null
    private var hideOnScroll = false

    init {
        orientation = VERTICAL
        // Attaching to this view lets the requireViewById calls below find the views. Each lookup
        // throws if its id is missing.
        LayoutInflater.from(context).inflate(R.layout.my_search_menu, this, true)
        binding = MySearchMenuBinding(requireViewById(R.id.title_holder), requireViewById(R.id.top_toolbar), requireViewById(R.id.search_holder), requireViewById(R.id.top_toolbar_search))
        // Only non-empty text marks search open, and clearing the field never sets it false.
        binding.topToolbarSearch.doAfterTextChanged { text ->
            if (!text.isNullOrEmpty()) isSearchOpen = true
            onSearchTextChangedListener?.invoke(text?.toString() ?: "")
        }
    }

    fun getToolbar(): Toolbar = binding.topToolbar

    fun setTitle(title: String) {
        binding.topToolbar.title = title
    }

    fun toggleHideOnScroll(hide: Boolean) {
        hideOnScroll = hide
    }

    /** Shows the search field when the menu's search item is tapped. */
    fun setupMenu() {
        // If the menu has no item_search, nothing is wired. Returning true consumes the tap.
        binding.topToolbar.menu.findItem(R.id.item_search)?.setOnMenuItemClickListener {
            binding.titleHolder.visibility = View.GONE
            binding.searchHolder.visibility = View.VISIBLE
            isSearchOpen = true
            binding.topToolbarSearch.requestFocus()
            true
        }
    }

    fun closeSearch() {
        // isSearchOpen is set false first. Clearing the text then fires the text listener with "",
        // which cannot reopen search, and that happens before onSearchClosedListener runs.
        isSearchOpen = false
        binding.topToolbarSearch.setText("")
        binding.searchHolder.visibility = View.GONE
        binding.titleHolder.visibility = View.VISIBLE
        onSearchClosedListener?.invoke()
    }
}
