/*
 * On a tap, passes the holder's current item, read at click time, to the adapter's onClickSeeMore
 * callback.
 */
package com.android.call.color.app.fragments.diy

import android.view.View
import ui.TitleItemHolder

private class TitleItemClick(
    private val adapter: DiyThemesAdapter,
    private val holder: TitleItemHolder
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        adapter.onClickSeeMore.invoke(holder.getItem())
    }
}
