package app.di

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NativeAdExploreBinding

/**
 * Holds the native ad binding so the adapter can fill its views.
 */
class BindingViewHolder(val binding: NativeAdExploreBinding) : RecyclerView.ViewHolder(binding.root) {
}
