/*
 * On a card tap, logs the custom-avatar click event for the DIY screen using the card root's
 * context, then asks the avatar adapter to open the gallery.
 */
package com.android.call.color.app.fragments.diy

import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import android.view.View
import androidx.cardview.widget.CardView
import app.themes.ui.CardItemHolder
import app.util2.ActivityUtils

private class AvatarItemClick(
    private val cardHolder: CardItemHolder,
    private val adapter: AvatarAdapter
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        ActivityUtils.logEvent(
            (cardHolder.binding.root as CardView).getContext(),
            ScreenNames.DIY,
            AnalyticsEvents.CLICK_CUSTOM_AVATAR
        )
        adapter.onOpenGalley.invoke()
    }
}
