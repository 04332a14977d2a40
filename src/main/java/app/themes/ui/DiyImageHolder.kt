/*
 * Holds a ThemesListBinding and the DiyThemesAdapter it belongs to, rooted at the binding's root
 * view.
 */
package app.themes.ui

import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.fragments.diy.DiyThemesAdapter
import app.ui.binding.ThemesListBinding

class DiyImageHolder(
    val adapter : DiyThemesAdapter,
    val binding : ThemesListBinding) : RecyclerView.ViewHolder(binding.root)
