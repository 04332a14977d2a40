/*
 * Stores six themes straight through the theme DAO before each test and checks the repository's
 * queries against them. It covers which kinds each list takes and in what order, and that
 * activating one theme clears the others and stamps a use time. It also checks that the download
 * stamp and a server sync keep the local downloaded, active and unlock flags. Each test runs on
 * the app's own database, emptied first by emptyStores.
 */
package com.android.call.color.app

import app.buttoncall.dao.ThemeDao
import com.android.call.color.commons.data.entities.ThemeEntity
import com.android.call.color.commons.data.model.ThemeResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The themes queries the sync and the downloads rest on: lists, order, downloaded and active flags. */
@RunWith(RobolectricTestRunner::class)
class ThemeQueriesTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val repo get() = app.appComponent.themeRepository
    private val dao: ThemeDao get() = app.appComponent.database.themeDao()

    /**
     * Builds a ThemeEntity with most positional fields fixed. Only id, type, weight, reward and
     * last active time vary; the name is T plus the id, and the weight defaults to the id.
     */
    private fun theme(id: Long, type: String = "FIX", weight: Int = id.toInt(), reward: Boolean = false, lastActive: Long? = null) =
        ThemeEntity(id, "T$id", null, -1, -1, -1, -1, "IMAGE", type, null, 0, weight, 1, false, lastActiveTime = lastActive, isReward = reward)

    private fun ids(list: List<com.android.call.color.commons.data.model.ThemeDetail>) = list.map { it.theme.themeId }

    @Before
    fun store() = runBlocking {
        // Empties the shared database and preferences so the six rows below are the only themes.
        app.emptyStores()
        dao.insertAndGetId(
            listOf(
                theme(1, weight = 3), theme(2, weight = 1), theme(3, weight = 1, reward = true),
                theme(4, "LOCAL", weight = 2), theme(5, "CUSTOM", lastActive = 10), theme(6, "CUSTOM", lastActive = 20),
            ),
        )
        // Ends the block on Unit so the method returns Unit, which JUnit 4 requires of a test or
        // setup method.
        Unit
    }

    @Test
    fun listsFilterByKindAndOrderByWeightThenId() = runBlocking {
        // FIX and LOCAL themes are ordered by weight, then by id. Themes 2 and 3 share weight 1,
        // so the id puts 2 first; then comes 4 at weight 2 and 1 at weight 3. The CUSTOM themes 5
        // and 6 are left out.
        assertEquals(listOf(2L, 3L, 4L, 1L), ids(repo.getFixAndLocalThemes().first()))
        // Reward theme 3 and LOCAL theme 4 are both dropped, leaving the FIX themes 2 and 1 in
        // weight order.
        assertEquals(listOf(2L, 1L), ids(repo.getNonRewardThemes()))
        // Custom themes come latest use first: 6, used at 20, before 5 at 10, although 5 has the
        // lower weight.
        assertEquals(listOf(6L, 5L), ids(repo.getCustomThemes().first()))
        assertEquals(listOf(6L, 5L), ids(repo.getRecentThemes().first()))
        // Unknown id 99 is skipped rather than failing the query; the sort removes any dependence
        // on the order of the results.
        assertEquals(listOf(1L, 4L), ids(repo.getThemesByIds(listOf(4, 1, 99)).sortedBy { it.theme.themeId }))
    }

    @Test
    fun activatingAThemeLeavesExactlyOneActive() = runBlocking {
        // Activating 2 and then 4 checks that the earlier active flag is cleared, not only that 4
        // is set.
        repo.updateActiveTheme(2)
        Thread.sleep(5) // the two uses get different times
        repo.updateActiveTheme(4)
        // The two lists together cover all six stored themes, so the filter sees every active
        // flag.
        val all = repo.getFixAndLocalThemes().first() + repo.getCustomThemes().first()
        assertEquals(listOf(4L), all.filter { it.theme.isActive }.map { it.theme.themeId })
        val active = repo.getActiveTheme()!!
        assertEquals(4L, active.theme.themeId)
        assertTrue(active.theme.lastActiveTime!! > 0)
        // Both were used, the latest first.
        assertEquals(4L, ids(repo.getRecentThemes().first()).first())
    }

    @Test
    fun downloadStampAndServerRefreshKeepTheLocalFlags() = runBlocking {
        // updateDownloadTime returns the number of rows changed: 1 for theme 1, 0 for the absent
        // 99.
        assertEquals(1, dao.updateDownloadTime(500, 1))
        assertEquals(0, dao.updateDownloadTime(500, 99))
        dao.unlockTheme(1)
        repo.updateActiveTheme(1)
        assertEquals(listOf(1L), ids(repo.getDownloadedThemes().first()))
        // The server sends theme 1 renamed and a new theme 7: the stored flags of 1 carry over.
        val local = (repo.getFixAndLocalThemes().first() + repo.getCustomThemes().first()).map { it.theme }
        fun response(id: Long, name: String) =
            ThemeResponse(id, name, null, "IMAGE", "FIX", null, 0, id.toInt(), 1, false, false, 0, null, null, null, null)
        // The sync is given the current rows so it can carry their local flags onto the server's
        // versions.
        repo.syncDataToDB(local, listOf(response(1, "Renamed"), response(7, "New")))
        val one = dao.getThemeById(1)!!.theme
        assertEquals("Renamed", one.name)
        assertTrue(one.downloaded && one.isActive && one.unlock)
        val seven = dao.getThemeById(7)!!.theme
        // The new theme 7 starts with every local flag off.
        assertTrue(!seven.downloaded && !seven.isActive && !seven.unlock)
    }
}
