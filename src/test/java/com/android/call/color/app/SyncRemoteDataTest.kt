package com.android.call.color.app

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.prefs.PreferenceStore
import catalog.CatalogServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import work.sync.SyncScheduler
import java.io.File

/** Job 16.1: the background catalog sync, scheduled as the app schedules it and run by WorkManager. */
@RunWith(RobolectricTestRunner::class)
class SyncRemoteDataTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private var server: CatalogServer? = null
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val component get() = app.appComponent

    @Before
    fun freshWorkManager() {
        // WorkManager keeps one instance per process; each test's app gets its own, made from the
        // app's configuration (its worker factory).
        val config = app.getWorkManagerConfiguration()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        app.emptyStores()
    }

    @After
    fun stop() {
        server?.stop()
        System.clearProperty("catalog.base.url")
        WorkManagerImpl.setDelegate(null)
    }

    private fun startServer(data: File? = null) {
        server = if (data == null) CatalogServer.start(0) else CatalogServer.start(0, data)
        System.setProperty("catalog.base.url", server!!.baseUrl())
    }

    /** Schedules the sync as the splash does and runs the app until this run of it has ended or waits to retry. */
    private fun sync(): WorkInfo {
        val before = WorkManager.getInstance(app).getWorkInfosByTag("SyncData").get().map { it.id }.toSet()
        SyncScheduler.scheduleSync(app)
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = WorkManager.getInstance(app).getWorkInfosByTag("SyncData").get().single { it.id !in before }
            if (info.state.isFinished || (info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0)) return info
            Thread.sleep(50)
        }
        error("the sync did not run")
    }

    private fun counts(): Map<String, Int> = runBlocking {
        val db = component.database
        mapOf(
            "themes" to component.themeRepository.getFixAndLocalThemes().first().size,
            "wallpapers" to db.wallpaperDao().queryWallpapers().size,
            "avatars" to db.avatarDao().getAllAvatar().size,
            "buttons" to db.buttonCallDao().queryButtonCalls().size,
            "ringtones" to db.ringtoneDao().getAll().size,
            "fake_calls" to db.fakeCallDao().queryFakeCalls().size,
            "topics" to db.topicDao().getAllData().size,
        )
    }

    /** Waits until each of these part folders under downloaded/ holds a file for every id. */
    private fun awaitFiles(vararg parts: Pair<String, Int>) {
        val root = File(app.filesDir, "downloaded")
        fun done() = parts.all { (part, n) -> (1..n).all { File(root, "$part/$it").list()?.isNotEmpty() == true } }
        repeat(400) { if (done()) return; Thread.sleep(50) }
        assertTrue("part files fetched: ${parts.toList()}", done())
    }

    @Test
    fun syncFillsTheCatalogTablesAndFetchesNewParts() {
        startServer()
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        assertEquals(
            mapOf("themes" to 6, "wallpapers" to 9, "avatars" to 8, "buttons" to 8, "ringtones" to 9, "fake_calls" to 4, "topics" to 3),
            counts(),
        )
        val themes = runBlocking { component.themeRepository.getFixAndLocalThemes().first() }
        assertEquals(listOf("Neon Pink", "Ocean Blue", "Sunset", "Forest", "Lavender Field", "Desert Sand"), themes.map { it.theme.name })
        // A theme row links its parts, which the sync stored too.
        assertEquals(4L, themes[3].wallpaper!!.wallpaperId)
        assertTrue(themes.none { it.theme.downloaded || it.theme.isActive })
        // Parts with a newer version than stored are fetched in the background.
        awaitFiles("wallpaper" to 9, "avatar" to 8, "ringtone" to 9)
        // The newest wallpaper version and avatar id are kept for the next run's request.
        assertEquals(3L, PreferenceStore.getInstance().getLastSync("wallpaper"))
        assertEquals(8L, PreferenceStore.getInstance().getLastSync("avatar"))
        assertEquals(1717600000000L, PreferenceStore.getInstance().getLastSync("button"))
        // A later sync with the same versions keeps the fetched ringtones marked downloaded.
        fun ringtonesDownloaded() = runBlocking { component.database.ringtoneDao().getAll() }.all { it.downloaded }
        awaitUi("the ringtones marked downloaded") { ringtonesDownloaded() }
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        assertTrue(ringtonesDownloaded())
    }

    @Test
    fun syncWithoutTheServerWaitsToRetryAndKeepsTheStoredCatalog() {
        startServer()
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        awaitFiles("wallpaper" to 9, "avatar" to 8, "ringtone" to 9)
        val stored = counts()
        server!!.stop()
        server = null
        val failed = sync()
        // The run ended in retry: WorkManager holds the work for a later attempt.
        assertEquals(WorkInfo.State.ENQUEUED, failed.state)
        assertEquals(1, failed.runAttemptCount)
        assertEquals(stored, counts())
    }

    @Test
    fun syncPagesThroughLongListsAndLaterAsksOnlyForNewerItems() {
        // 30 wallpapers, avatars, buttons, fake calls and themes: two pages of 24 each.
        val ids = 1..30
        fun items(extra: (Int) -> String) = ids.joinToString(",") { """{"id":$it,"name":"N$it","entity_type":"FIX","version":1,"weight":$it,${extra(it)}}""" }
        val data = tmp.newFile("catalog.json")
        data.writeText(
            """{"wallpapers":[${items { """"type":"IMAGE","version_id":$it""" }}],
               "avatars":[${items { """"type":"IMAGE"""" }}],
               "buttons":[${items { """"updated_at":$it""" }}],
               "fake_calls":[${items { """"updated_at":$it""" }}],
               "themes":[${items { """"type":"IMAGE","wallpaper":$it""" }}]}""",
        )
        startServer(data)
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        val all = counts()
        listOf("themes", "wallpapers", "avatars", "buttons", "fake_calls").forEach { assertEquals(it, 30, all[it]) }
        assertEquals(30L, PreferenceStore.getInstance().getLastSync("wallpaper"))
        assertEquals(30L, PreferenceStore.getInstance().getLastSync("avatar"))
        // Nothing is newer than what is stored: the markers stay and the tables keep their rows.
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        assertEquals(all, counts())
        assertEquals(30L, PreferenceStore.getInstance().getLastSync("wallpaper"))
    }
}
