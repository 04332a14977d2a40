/*
 * Returns the active theme if there is one, or else a random theme from getNonRewardThemes, or
 * null when that list is empty.
 */
package com.android.call.color.app.fragments.button_call

import com.android.call.color.commons.data.model.ThemeDetail
import kotlin.random.Random

suspend fun ButtonViewModel.getThemeCustomOnce2(): ThemeDetail? {
    val themeCurrent = themeRepository.getActiveTheme()
    if (themeCurrent != null) {
        return themeCurrent
    }
    val themes = themeRepository.getNonRewardThemes()
    return if (themes.isEmpty()) null else themes[Random.Default.nextInt(themes.size)]
}
