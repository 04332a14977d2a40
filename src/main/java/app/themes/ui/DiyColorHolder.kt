/*
 * Pairs a ThemesListBinding with its DiyThemesAdapter so bind code can reach both the views and
 * the adapter.
 */
package app.themes.ui

import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.fragments.diy.DiyThemesAdapter
import app.ui.binding.ThemesListBinding

class DiyColorHolder(
    val adapter : DiyThemesAdapter,
    val binding : ThemesListBinding) : RecyclerView.ViewHolder(binding.root)
