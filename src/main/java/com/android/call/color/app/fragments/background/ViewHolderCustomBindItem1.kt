/*
 * Click handler for a background list item that logs a SELECT_MEDIA event for the BACKGROUND
 * screen, using the holder's view context. It then runs the adapter's onOpenGalley callback.
 */
package com.android.call.color.app.fragments.background

import android.view.View
import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import app.util2.ActivityUtils
import app.di.BackgroundViewHolder

class ViewHolderCustomBindItem1(
    private val holder: BackgroundViewHolder,
    private val adapter: BackgroundAdapter
) : (View) -> Unit {
    override fun invoke(v: View) {
        val context = holder.binding.root.context
        ActivityUtils.logEvent(
            context,
            ScreenNames.BACKGROUND,
            AnalyticsEvents.SELECT_MEDIA
        )
        adapter.onOpenGalley.invoke()
    }
}
