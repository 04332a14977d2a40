/*
 * Declares the theme reads and writes used against the themes table. Suspend members return one
 * result to the calling coroutine, while members returning Flow hand back a stream the caller
 * collects over time. Write members return a row id, a count or nothing, as their types show.
 */
package app.buttoncall.dao

import com.android.call.color.commons.data.entities.ThemeEntity
import com.android.call.color.commons.data.model.ThemeDetail
import kotlinx.coroutines.flow.Flow

/**
 * Queries of the themes table; each ThemeDetail comes with its wallpaper, ringtone, button and
 * avatar rows. Implemented by ThemeEntityDao.
 */
interface ThemeDao {
    /**
     * Returns null when no row matches the id, so each caller must handle a missing theme.
     */
    suspend fun getThemeById(themeId: Long): ThemeDetail?

    fun getThemeByIdFlow(themeId: Long): Flow<ThemeDetail?>

    /**
     * Also nullable: callers must handle the case where no theme is returned.
     */
    suspend fun getActiveTheme(): ThemeDetail?

    fun getActiveThemeFlow(): Flow<ThemeDetail?>

    fun getRecentThemes(): Flow<List<ThemeDetail>>

    fun getDownloadedThemes(firstType: String, secondType: String): Flow<List<ThemeDetail>>

    fun getCustomThemes(entityType: String): Flow<List<ThemeDetail>>

    fun getFixAndLocalThemes(firstType: String, secondType: String): Flow<List<ThemeDetail>>

    suspend fun getNonRewardThemes(entityType: String): List<ThemeDetail>

    suspend fun getThemesByIds(themeIds: List<Int>): List<ThemeDetail>

    suspend fun insertAndGetId(themes: List<ThemeEntity>): List<Long>

    suspend fun insertTheme(theme: ThemeEntity): Long

    suspend fun executeWrite(theme: ThemeEntity)

    suspend fun updateDownloadTime(time: Long, themeId: Long): Int

    suspend fun clearActive(themeId: Long)

    suspend fun updateActiveTime(time: Long, themeId: Long)

    suspend fun unlockTheme(themeId: Long)
}
