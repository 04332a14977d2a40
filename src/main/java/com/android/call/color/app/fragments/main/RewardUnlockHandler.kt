/*
 * Opens the stored theme's detail screen, then marks that same theme unlocked in the reward view
 * model.
 */
package com.android.call.color.app.fragments.main

import com.android.call.color.commons.data.model.ThemeDetail

class RewardUnlockHandler(
    private val fragment: ThemeFragment, private val detail: ThemeDetail
) : () -> Unit {
    override fun invoke() {
        fragment.openThemeDetail(detail)
        fragment.rewardViewModel.updateThemeUnlock(detail)
    }
}
