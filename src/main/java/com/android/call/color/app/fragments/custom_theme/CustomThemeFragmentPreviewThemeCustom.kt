/*
 * Navigates from the custom theme editor to its preview, bundling the theme the view model holds
 * at the moment of the tap.
 */
package com.android.call.color.app.fragments.custom_theme

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.android.call.color.commons.data.model.ThemeDetail
import com.callerscreen.colorphone.themes.callflash.R

/** Opens the edited theme's preview (PreviewFragment reads it under "theme_data"). */
class CustomThemeFragmentPreviewThemeCustom(val fragment: CustomThemeFragment) : () -> Unit {
    override fun invoke() {
        // The cast is to a nullable type, so a state with no data bundles a null theme.
        val theme = fragment.viewModel.themeData.value.data as ThemeDetail?
        fragment.findNavController().navigate(R.id.action_customThemeFragment_to_previewFragment, bundleOf("theme_data" to theme))
    }
}
