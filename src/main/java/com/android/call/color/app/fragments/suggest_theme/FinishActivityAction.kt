/*
 * Action object that closes the given suggest-themes screen when invoked.
 */
package com.android.call.color.app.fragments.suggest_theme

class FinishActivityAction(private val activity: SuggestThemesActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
