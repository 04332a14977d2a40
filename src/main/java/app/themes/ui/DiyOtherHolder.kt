/*
 * Holds a two-text row for DiyThemesAdapter and answers TitleItemHolder.getItem with titleItem,
 * which stays null until bind code sets it.
 */
package app.themes.ui

import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.fragments.diy.DiyThemesAdapter
import app.ui.binding.TwoTextBinding
import ui.TitleItemHolder

class DiyOtherHolder(
    val adapter : DiyThemesAdapter,
    val binding : TwoTextBinding) : RecyclerView.ViewHolder(binding.root), TitleItemHolder {
    var titleItem: Any? = null

    override fun getItem(): Any? = titleItem
}
