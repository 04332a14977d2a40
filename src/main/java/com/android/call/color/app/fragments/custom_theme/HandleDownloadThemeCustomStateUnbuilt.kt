// The part of handleDownloadThemeCustomState whose code cannot be built yet: CallThemeDetailActivity
// (the themes' detail) is not in the build (see build/excluded.txt and the README).
package com.android.call.color.app.fragments.custom_theme

import com.android.call.color.app.activities.CallThemeDetailActivity
import com.android.call.color.commons.data.model.ThemeDetail

/** On a saved theme made from a picked picture (theme and wallpaper ids 0): its detail opens. */
internal fun CustomThemeFragment.handleDownloadThemeCustomStateUnbuilt(state: ThemeDetail) {
    activity?.apply {
        CallThemeDetailActivity.openThemeDetail(this, state.data!!)
        finish()
    }
}
