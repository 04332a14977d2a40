/*
 * Forwards a tapped ThemeDetail to the adapter's onThemeClick, always with the constant 4 as the
 * second argument.
 */
package com.android.call.color.app.adapters

import com.android.call.color.commons.data.model.ThemeDetail
import kotlin.jvm.internal.Lambda

internal class ThemeDetailClick(
    private val adapter: ThemeListAdapter
) : Lambda<Unit>(1), Function1<ThemeDetail, Unit> {
    override fun invoke(themeDetail: ThemeDetail) {
        adapter.onThemeClick(themeDetail, 4)
    }
}
