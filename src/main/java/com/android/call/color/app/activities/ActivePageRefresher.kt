package com.android.call.color.app.activities

import androidx.fragment.app.Fragment
import si.BannerClickListener
import y6.ActivePage

/**
 * Refreshes the given fragment when it is an [ActivePage].
 */
private class ActivePageRefresher(private val fragment: Fragment) : BannerClickListener {
    override fun invoke() {
        // Fragments that are not an ActivePage are ignored, so invoking does nothing.
        if (fragment is ActivePage) {
            fragment.refresh()
        }
    }
}
