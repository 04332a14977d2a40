/*
 * Wraps a no-argument callback so that invoking the wrapper simply runs it.
 */
package com.android.call.color.app.fragments.custom_theme

class CustomThemeFragmentActionWithAds1(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
