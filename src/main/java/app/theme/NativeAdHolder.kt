package app.theme

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThemeUnlockAdBinding

/**
 * Keeps the binding so its views can be reached after creation.
 */
class NativeAdHolder(
    val binding: ThemeUnlockAdBinding
) : RecyclerView.ViewHolder(binding.constraintRoot)
