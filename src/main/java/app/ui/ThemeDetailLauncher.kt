/*
 * Opens the theme detail screen for one theme, passing it under "theme_key" and starting it
 * through launchActivityIntent on the given ContextWrapper.
 */
package app.ui

import android.content.ContextWrapper
import android.content.Intent

import com.android.call.color.app.activities.CallThemeDetailActivity
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.extensions.launchActivityIntent

object ThemeDetailLauncher {
    fun openThemeDetail(context: ContextWrapper, themeDetail: ThemeDetail) {
        val intent = Intent(context, CallThemeDetailActivity::class.java).apply {
            putExtra("theme_key", themeDetail)
        }
        context.launchActivityIntent(intent)
    }
}
