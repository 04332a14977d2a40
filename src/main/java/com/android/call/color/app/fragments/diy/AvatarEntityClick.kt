/*
 * Forwards a clicked AvatarEntity to the adapter's onClickItemAvatar callback, which is read at
 * each invocation.
 */
package com.android.call.color.app.fragments.diy

import com.android.call.color.commons.data.entities.AvatarEntity

private class AvatarEntityClick(private val adapter: DiyThemesAdapter) :
    Function1<AvatarEntity, Unit> {
    override fun invoke(item: AvatarEntity) {
        adapter.onClickItemAvatar.invoke(item)
    }
}
