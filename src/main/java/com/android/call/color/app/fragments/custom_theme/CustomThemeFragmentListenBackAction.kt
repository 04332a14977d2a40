/*
 * Action that hands its fragment to ActivityUtils.goBack each time it is invoked.
 */
package com.android.call.color.app.fragments.custom_theme

import app.util2.ActivityUtils

class CustomThemeFragmentListenBackAction(val fragment: CustomThemeFragment) : () -> Unit {
    override fun invoke() {
        ActivityUtils.goBack(fragment)
    }
}
