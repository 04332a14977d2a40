/*
 * Binds one FeaturedThemeData category section, showing its header text, an animation that appears
 * only for category -1, and a nested list of its themes. Theme taps go to
 * listener.itemClickCallback, and header taps go to listener.contextOrViewDetail with a
 * WallpaperItem built from the category.
 */
package com.android.call.color.app.fragments.explore

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.call.color.app.adapters.ThemeAdapter
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeData
import com.callerscreen.colorphone.themes.callflash.R
import app.ads.view.setGone
import app.ads.view.setVisible
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import app.audio.WallpaperItem
import app.ui.binding.ContactItemBinding2
import app.ui.binding.RadioDialogBinding
import textutils.HashHelper

class GroupThemeHolder(
    private val listener: ThemeAdapter,
    private val binding: RadioDialogBinding
) : RecyclerView.ViewHolder(binding.constraintRoot) {

    fun bindItem(item: FeaturedThemeData) {
        // The extra view must be a ContactItemBinding2, or this cast throws.
        val itemBinding = binding.extra as ContactItemBinding2
        (itemBinding.dragHandleIcon as TextView).text =
            if (item.category.categoryId == -1)
                // Category -1 shows the new_theme string combined with a space by
                // HashHelper.concat; every other category shows its own name.
                HashHelper.concat(" ",
                    binding.constraintRoot.context.getString(R.string.new_theme))
            else
                item.category.name
        // Hiding the animation for other categories stops a recycled holder from keeping it
        // visible.
        when (item.category.categoryId) {
            -1 ->{
                (itemBinding.itemContactImage as LottieAnimationView).apply {
                    setVisible()
                    playAnimation()
                }
            }
            else -> (itemBinding.itemContactImage as LottieAnimationView).setGone()
        }
        // A new GroupThemeAdapter is built on each bind, so it does not carry over the previous
        // section's list.
        val adapter = GroupThemeAdapter {
            listener.itemClickCallback.invoke(it)
        }
        (binding.contentView as RecyclerView).apply {
            this.adapter = adapter
            // The nested list scrolls horizontally and is not reversed.
            layoutManager = LinearLayoutManager(
                binding.constraintRoot.context,
                LinearLayoutManager.HORIZONTAL,
                false)
        }
        // The themes are submitted after the adapter has been attached to the RecyclerView.
        adapter.submitList(item.themeDetails)
        (itemBinding.itemContactHolder as ConstraintLayout).setDebouncedClickListener {
            // contextOrViewDetail is cast without a check, so it must be a one-argument function
            // that accepts a WallpaperItem.
            @Suppress("UNCHECKED_CAST") (listener.contextOrViewDetail as (Any) -> Unit).invoke(WallpaperItem(item.category))
        }
    }
}
