/*
 * Starts the suspending create-theme flow in the fragment's lifecycle scope, so a plain click
 * callback can run it and it is cancelled with that lifecycle.
 */
package com.android.call.color.app.fragments.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CreateThemeClickHandler(private val fragment: ThemeFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            CreateThemeHandler(fragment).invoke()
        }
    }
}
