package com.android.call.color.app.fragments.call_theme

import android.app.Activity
import android.content.Intent
import com.android.call.color.app.fragments.suggest_theme.SuggestThemesActivity

/** After a theme is applied: the themes the user might like next (SuggestThemesActivity). */
class ApplySuccessAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, SuggestThemesActivity::class.java))
    }
}
