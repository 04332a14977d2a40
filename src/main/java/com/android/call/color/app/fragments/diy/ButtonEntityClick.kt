/*
 * Forwards a clicked ButtonCallEntity to the adapter's onClickItemButton callback, which is read
 * at each invocation.
 */
package com.android.call.color.app.fragments.diy

import com.android.call.color.commons.data.entities.ButtonCallEntity

private class ButtonEntityClick(private val adapter: DiyThemesAdapter) :
    Function1<ButtonCallEntity, Unit> {
    override fun invoke(item: ButtonCallEntity) {
        adapter.onClickItemButton.invoke(item)
    }
}
