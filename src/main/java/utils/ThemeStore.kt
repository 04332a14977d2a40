package utils

import android.content.Context
import com.android.call.color.app.App
import com.android.call.color.commons.data.repositories.ThemeRepository
import kotlinx.coroutines.runBlocking

/** The theme the user applied, as the theme table holds it. */
class ThemeStore(private val repository: ThemeRepository) {
    /** The applied theme's id, or 0 when none is applied. */
    fun getThemeId(): Long = runBlocking { repository.getActiveTheme()?.theme?.themeId } ?: 0L
}

fun getThemeStore(context: Context): ThemeStore =
    ThemeStore((context.applicationContext as App).appComponent.themeRepository)
