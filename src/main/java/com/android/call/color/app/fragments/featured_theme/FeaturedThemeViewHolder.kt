package com.android.call.color.app.fragments.featured_theme

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NativeAdBinding

/**
 * Holds a NativeAdBinding and gives its root view to RecyclerView.
 */
class FeaturedThemeViewHolder(val binding: NativeAdBinding) : RecyclerView.ViewHolder(binding.root)
