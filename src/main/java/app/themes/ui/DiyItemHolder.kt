/*
 * Keeps a ThemesListBinding with its owning DiyThemesAdapter; the holder's itemView is the binding
 * root.
 */
package app.themes.ui

import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.fragments.diy.DiyThemesAdapter
import app.ui.binding.ThemesListBinding

class DiyItemHolder(
    val adapter : DiyThemesAdapter,
    val binding : ThemesListBinding) : RecyclerView.ViewHolder(binding.root)
