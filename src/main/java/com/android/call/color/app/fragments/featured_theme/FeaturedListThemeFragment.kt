/*
 * Shows one featured category's themes in a grid. The category arrives as a parcelable under
 * "featured_data", and its theme list feeds a FeaturedThemeAdapter. A tap hands the theme's detail
 * to ThemeDetailLauncher.
 */
package com.android.call.color.app.fragments.featured_theme

import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.ScreenNames
import app.theme.ui.FeaturedListHiltBase
import app.ui.ThemeDetailLauncher
import app.ui.binding.FragmentFeaturedListThemeBinding
import com.callerscreen.colorphone.themes.callflash.R

/** One category's page: the grid of its themes (FeaturedThemeAdapter); a tap opens the theme. */
class FeaturedListThemeFragment : FeaturedListHiltBase<FragmentFeaturedListThemeBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_featured_list_theme

    override fun getScreen(): String = ScreenNames.FEATURED_THEME

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFeaturedListThemeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From API 33 (Tiramisu) the typed getParcelable is used. Older releases only have the
        // untyped, deprecated form.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("featured_data", FeaturedThemeData::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable("featured_data")
        }
        val adapter = FeaturedThemeAdapter()
        // When the context is null, because the fragment has left its host, the tap opens nothing.
        adapter.onThemeClick = { model ->
            (context as ContextWrapper?)?.let { ThemeDetailLauncher.openThemeDetail(it, model.themeDetail) }
        }
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        // Tablets get three columns and other devices two, as the is_tablet resource decides.
        binding.rvTheme.layoutManager = GridLayoutManager(context, if (isTablet) 3 else 2)
        binding.rvTheme.adapter = adapter
        adapter.submitList(data?.themeDetails)
    }
}
