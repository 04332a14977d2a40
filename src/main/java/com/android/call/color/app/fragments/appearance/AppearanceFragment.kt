/*
 * Lets the user pick a dark, light or system appearance and shows the stored choice. Each option's
 * click goes to an AppearanceOptionClickListener whose index picks the action. The radio states
 * are redrawn from the view model's state flow.
 */
package com.android.call.color.app.fragments.appearance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.analytics.ScreenNames
import app.binding.BaseBindingFragment
import app.ui.binding.FragmentAppearanceBinding
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.callerscreen.colorphone.themes.callflash.R

/** Dark, light or the system's appearance: the choice is stored and applied at once. */
class AppearanceFragment : BaseBindingFragment<FragmentAppearanceBinding>() {

    val viewModel: AppearanceViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_appearance

    override fun getScreen(): String = ScreenNames.APPEARANCE

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAppearanceBinding =
        FragmentAppearanceBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The indices 0, 1 and 2 stand for the three options, and 3 stands for the back button.
        binding.dark.setOnClickListener(AppearanceOptionClickListener(this, 0))
        binding.light.setOnClickListener(AppearanceOptionClickListener(this, 1))
        binding.system.setOnClickListener(AppearanceOptionClickListener(this, 2))
        binding.back.setOnClickListener(AppearanceOptionClickListener(this, 3))
        viewModel.state.collectWhenActive(viewLifecycleOwner) {
            // Only "Dark" and "Light" are matched exactly, so any other value checks the system
            // option, including a missing or unknown one.
            binding.dark.isChecked = it.data == "Dark"
            binding.light.isChecked = it.data == "Light"
            binding.system.isChecked = it.data != "Dark" && it.data != "Light"
        }
    }
}
