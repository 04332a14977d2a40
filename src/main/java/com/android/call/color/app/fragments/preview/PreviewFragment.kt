/*
 * Shows the view model's theme the way a call screen would. Each emission of PreviewViewModel's
 * state draws the wallpaper, avatar, and accept and decline buttons into their views.
 * onNavigationClick pops back to the screen below.
 */
package com.android.call.color.app.fragments.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.analytics.ScreenNames
import app.binding.BaseBindingFragment
import app.ui.binding.FragmentPreviewBinding
import com.android.call.color.app.activities.ActionClickListener
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.callerscreen.colorphone.themes.callflash.R

/**
 * The edited theme as a call shows it (the custom theme screen opens it with "theme_data"): its
 * wallpaper, avatar and call buttons; back returns to the editor.
 */
class PreviewFragment : BaseBindingFragment<FragmentPreviewBinding>() {
    private val viewModel: PreviewViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_preview

    override fun getScreen(): String = ScreenNames.PREVIEW

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPreviewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icBack.setOnClickListener(ActionClickListener(this, 11))
        // A null theme, or a theme missing a part, leaves that view showing whatever it showed
        // before.
        viewModel.state.collectWhenActive(viewLifecycleOwner) { theme ->
            theme?.wallpaper?.displayToImage(binding.imPreview)
            theme?.avatar?.displayToImage(binding.icAvatar)
            theme?.button?.displayAcceptToImage(binding.icCallAccept)
            theme?.button?.displayDeclineToImage(binding.iconCallCancel)
        }
    }

    fun onNavigationClick() {
        // Pops this screen, returning to the fragment below it on the navigation stack.
        findNavController().popBackStack()
    }

    companion object {
        @JvmField
        val defaultArg = 0
    }
}
