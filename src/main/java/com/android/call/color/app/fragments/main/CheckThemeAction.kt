package com.android.call.color.app.fragments.main

import com.android.call.color.commons.data.model.ThemeDetail

/** After the explore's ad: opens the clicked theme's detail. */
class CheckThemeAction(private val fragment: ThemeFragment, private val detail: ThemeDetail) : () -> Unit {
    override fun invoke() {
        fragment.openThemeDetail(detail)
    }
}
