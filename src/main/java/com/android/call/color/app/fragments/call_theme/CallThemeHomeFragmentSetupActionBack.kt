package com.android.call.color.app.fragments.call_theme

/** The toolbar's back: the detail screen closes. */
class CallThemeHomeFragmentSetupActionBack(private val fragment: CallThemeHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
