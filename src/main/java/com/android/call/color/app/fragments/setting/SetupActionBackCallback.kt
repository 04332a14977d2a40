package com.android.call.color.app.fragments.setting

import androidx.navigation.fragment.findNavController

/** Leaves the settings screen, as its toolbar's back does. */
class SetupActionBackCallback(private val fragment: SettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
