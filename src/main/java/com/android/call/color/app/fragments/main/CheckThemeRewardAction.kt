package com.android.call.color.app.fragments.main

import com.android.call.color.commons.data.model.ThemeDetail

/** After the explore's ad, for a theme that is free or already unlocked: opens its detail. */
class CheckThemeRewardAction(private val fragment: ThemeFragment, private val detail: ThemeDetail) : () -> Unit {
    override fun invoke() {
        fragment.openThemeDetail(detail)
    }
}
