/*
 * Applies a new theme list to the fragment's views. An empty list shows the placeholder and hides
 * the list, while a non-empty list shows the list and submits it to the adapter.
 */
package com.android.call.color.app.fragments.main

import items.ThemeListItem
import app.ads.view.setGone
import app.ads.view.setVisible

class ThemeListHandler(private val fragment: ThemeFragment) : suspend (List<ThemeListItem>) -> Unit {
    override suspend fun invoke(themes: List<ThemeListItem>) {
        // The empty layout stays hidden in both branches. An empty list is never submitted, so the
        // adapter keeps its previous items behind the placeholder.
        if (themes.isEmpty()) {
            fragment.binding.apply {
                fragmentPlaceholder.setVisible()
                fragmentList.setGone()
                emptyLayout.root.setGone()
            }
        } else {
            fragment.binding.apply {
                fragmentPlaceholder.setGone()
                fragmentList.setVisible()
                emptyLayout.root.setGone()
            }
            fragment.adapter.submitList(themes)
        }
    }
}
