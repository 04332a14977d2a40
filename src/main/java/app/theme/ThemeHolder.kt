package app.theme

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NativeAdExploreBinding

/**
 * Uses binding.root, while the other holders use constraintRoot.
 */
class ThemeHolder(val binding: NativeAdExploreBinding) :
    RecyclerView.ViewHolder(binding.root)
