/*
 * Hosts the home's themes tab and follows the parent fragment's ThemeExploreViewModel. It swaps
 * between the category pager and a network panel as connectivity changes, and each connected
 * status starts a network sync of theme data. The pager and its tabs are built once, the first
 * time the theme groups yield any categories. The panel's button opens the wireless settings.
 */
package com.android.call.color.app.fragments.featured_theme

import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ads.view.setGone
import app.ads.view.setVisible
import app.analytics.ScreenNames
import app.theme.ui.FeaturedThemeAdapter
import app.theme.ui.ThemesHiltBase
import app.ui.binding.FragmentThemesBinding
import com.android.call.color.app.fragments.main.ThemeExploreViewModel
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.openWirelessSettings
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The home's themes tab (HomeFragment's tab 0): the catalog's themes from the database, one tab and
 * page per category; offline, the network panel. It shares the explore view model with HomeFragment.
 */
class ThemesFragment : ThemesHiltBase<FragmentThemesBinding>() {
    /**
     * Scoped to the parent fragment, so this tab reads the same instance and the same flows as the
     * parent.
     */
    private val exploreViewModel: ThemeExploreViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Non-null once the pager is built; it guards against building the pager again.
     */
    var adapter: FeaturedThemeAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_themes

    override fun getScreen(): String = ScreenNames.EXPLORE

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentThemesBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, so a recreated view gets a fresh adapter bound to its own pager
        // and view lifecycle.
        adapter = null
        binding.networkSettings.btnNetWorkSetting.setDebouncedClickListener {
            (context as ContextWrapper?)?.openWirelessSettings()
        }
        exploreViewModel.networkStatus.collectWhenActive(viewLifecycleOwner) { isConnected ->
            if (isConnected) {
                // Runs on every emission of a connected status, not only the first.
                exploreViewModel.syncThemeDataNetwork(context)
                binding.networkSettings.root.setGone()
                binding.featuredPager.setVisible()
            } else {
                binding.networkSettings.root.setVisible()
                binding.featuredPager.setGone()
            }
        }
        exploreViewModel.themeList.collectWhenActive(viewLifecycleOwner) { groups ->
            val categories = groups.flatMap { it.themes }
            // Later emissions, even with changed categories, leave the built pager as it is. An
            // empty list waits for the next emission.
            if (categories.isNotEmpty() && adapter == null) {
                adapter = FeaturedThemeAdapter(childFragmentManager, viewLifecycleOwner.lifecycle).also {
                    it.items.addAll(categories)
                }
                binding.featuredPager.adapter = adapter
                TabLayoutMediator(binding.tabLayout, binding.featuredPager) { tab, position ->
                    tab.text = categories[position].category.categoryName
                }.attach()
            }
        }
    }
}
