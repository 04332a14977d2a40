/*
 * Invoking it passes the held fragment to ActivityUtils.goBack, and does nothing else.
 */
package com.android.call.color.app.fragments.custom_theme

import app.util2.ActivityUtils

class CustomThemeFragmentBackWithAds(val fragment: CustomThemeFragment) : () -> Unit {
    override fun invoke() {
        ActivityUtils.goBack(fragment)
    }
}
