/*
 * A thin wrapper whose invoke forwards straight to the stored callback.
 */
package com.android.call.color.app.fragments.custom_theme

class CustomThemeFragmentActionWithAds2(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
