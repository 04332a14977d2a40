/*
 * Tests the event-log library as the app's start sets it up: run counting, the app's pusher,
 * screen events reaching both Firebase Analytics and the pusher, and stored events sent once
 * connectivity returns. fresh() points the catalog and tracking URLs at a local CatalogServer and
 * installs a WorkManager for this app. It also swaps the app's event handler for one that records
 * each push and resets the library's singletons before initApplication runs. stop() undoes the
 * server, the URL properties, the debug flag and the WorkManager delegate. Database reads go
 * through db() on another thread.
 */
package com.android.call.color.app

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.events.AppEventHandler
import catalog.CatalogServer
import com.android.call.color.app.activities.LanguageStartActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.quaravex.eventlog.lib.common.AnalyticConstants
import com.quaravex.eventlog.lib.common.EventConfig
import com.quaravex.eventlog.lib.common.EventLogClientLifecycle
import com.quaravex.eventlog.lib.data.EventFactory
import com.quaravex.eventlog.lib.database.EventDB
import com.quaravex.eventlog.lib.database.EventDataSource
import com.quaravex.eventlog.lib.database.TrackingEventDao
import com.quaravex.eventlog.lib.sync.SyncEventManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import java.util.concurrent.CompletableFuture

/** Jobs 18.1 to 18.3: the event-log library as the app's start sets it up and its screens use it. */
@RunWith(RobolectricTestRunner::class)
class EventLogTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val driver = AppDriver {}
    private lateinit var server: CatalogServer
    /**
     * Each name passed to the app's event handler, with a copy of its params, in order; the Bundle
     * copy keeps later changes to the caller's params out of the record.
     */
    private val pushed = ArrayList<Pair<String, Bundle>>()

    @Before
    fun fresh() {
        // Port 0 lets the server take any free port, and its base URL then reaches the code under
        // test through system properties.
        server = CatalogServer.start(0)
        System.setProperty("catalog.base.url", server.baseUrl())
        System.setProperty("tracking.base.url", server.baseUrl())
        val config = app.getWorkManagerConfiguration()
        // A WorkManagerImpl built from the app's own configuration becomes the delegate that
        // WorkManager.getInstance returns; stop() clears it again.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        app.eventHandler = AppEventHandler { name, params -> pushed.add(name to Bundle(params)) }
        // The library's database, cache and connectivity observer outlive a test's app: open them
        // anew for this app, as a new process's start does.
        EventDB.instance = null
        EventDataSource.instance = null
        (SyncEventManager::class.java.getDeclaredField("observingCache").apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false)
        // Removes rows left by an earlier test, so the counts below hold only this test's events.
        db { deleteAll() }
        // The lifecycle singleton is cleared so initApplication runs the start again; that one run
        // is why the first test sees a run count of 1.
        EventLogClientLifecycle::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        EventLogClientLifecycle.initApplication(app)
    }

    @After
    fun stop() {
        // Debug goes back off here because the second test turns it on and fresh() does not reset
        // EventConfig.
        EventConfig.getInstance().setDebug(false)
        server.stop()
        System.clearProperty("catalog.base.url")
        System.clearProperty("tracking.base.url")
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Runs the DAO query on a pool thread and blocks until its result arrives, so the query never
     * runs on the test's own thread.
     */
    private fun <T> db(query: TrackingEventDao.() -> T): T =
        CompletableFuture.supplyAsync { EventDB.getInstance(app).trackingEventDao().query() }.get()

    /**
     * Tries the condition up to 300 times with driver.settle(200) between attempts, then fails
     * with the given message if it is still false.
     */
    private fun until(what: String, test: () -> Boolean) {
        repeat(300) { if (test()) return; driver.settle(200) }
        assertTrue(what, test())
    }

    @Test
    fun theStartCountsTheRunAndRegistersTheAppsPusher() {
        val prefs = EventConfig.getPref(app)
        assertEquals(1, prefs.getInt(AnalyticConstants.APP_RUN_COUNT, 0))
        assertEquals(1, EventConfig.getAppRunCount(app))
        assertTrue(prefs.getLong(AnalyticConstants.FIRST_INSTALL_TIME, -1) > 0)
        assertFalse(EventConfig.getInstance().isDebug)
        assertTrue(EventConfig.getInstance().isQuaravexTracking)
        // A cross event pushed through the library must reach the app's handler named cross_event,
        // with its package stored as banner_package.
        EventFactory.newCrossEvent().eventType("click").eventPackage("com.example").push(app)
        assertEquals("cross_event", pushed.single().first)
        assertEquals("com.example", pushed.single().second.getString("banner_package"))
    }

    @Test
    fun screensPushTheirImpressionsAndClicksToAnalyticsAndThePusher() {
        val logged = FirebaseAnalytics.getInstance(app).events
        // Only events logged after this point count, so events from before the launch are ignored.
        val before = logged.size
        driver.launch()
        driver.awaitScreen(LanguageStartActivity::class.java)
        driver.step("click done_btn")
        // Done again: the same action is no longer a first event.
        driver.step("click done_btn")
        // The screen's ad loads fail and push their user_ads_event too; this test looks at the rest.
        fun screenEvents() = synchronized(logged) { logged.drop(before) }.filter { it.name != "user_ads_event" }
        val analytics = screenEvents()
        // This local pushed shadows the field with the filtered list; this.pushed further down
        // reads the field again.
        val pushed = pushed.filter { it.first != "user_ads_event" }
        assertEquals(listOf("started_language_scr_imp", "user_action_event", "user_action_event"), analytics.map { it.name })
        assertEquals(analytics.map { it.name }, pushed.map { it.first })
        // analytics[1] is the first Done click; its params give screen, type, name, active day 0
        // and run count 1, all read as strings.
        val click = analytics[1].params
        assertEquals(
            listOf("started_language_scr", "click", "btn_done_language", "0", "1"),
            listOf("action_screen", "action_type", "action_name", "active_day", "app_run_count").map { click.getString(it) },
        )
        // The impression and the first click are first events; the repeated click is not.
        assertEquals(listOf(true, true, false), analytics.map { it.params.getBoolean("is_first_event") })
        // Equal toString output shows that the pusher received the same params that analytics did.
        assertEquals(click.toString(), pushed[1].second.toString())
        // In debug the events skip analytics and still reach the pushers.
        EventConfig.getInstance().setDebug(true)
        driver.step("click done_btn")
        // In debug, analytics stays at 3 screen events while the pushed count rises from 3 to 4.
        assertEquals(3, screenEvents().size)
        assertEquals(4, this.pushed.count { it.first != "user_ads_event" })
    }

    @Test
    fun eventsKeptWhileTheServerIsDownAreSentOnConnectivityOnceItIsBack() {
        // The port is kept so that the server can come back at the same address the app was given.
        val port = server.port()
        server.stop()
        driver.launch()
        driver.awaitScreen(LanguageStartActivity::class.java)
        until("the screen's event kept in tracking_db") { db { getAll() }.any { it.eventName == "started_language_scr_imp" } }
        val kept = db { getAll() }.size
        // Connectivity while the server is still down: the resend fails and the events stay.
        val work = WorkManager.getInstance(app)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Waiting for a finished resend makes sure the attempt against the stopped server has run
        // before the kept rows are counted again.
        until("a resend ran") { work.getWorkInfosForUniqueWork(SyncEventManager.ONE_TIME_WORK).get().any { it.state.isFinished } }
        assertEquals(kept, db { getAll() }.size)
        server = CatalogServer.start(port)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Once the server is back, the resend must empty the database, and the server must have
        // received exactly the kept number of events.
        until("the kept events sent") { db { getAll() }.isEmpty() }
        assertEquals(kept, server.trackedEvents().size)
        assertTrue(server.trackedEvents().any { it.get("eventName").asString == "started_language_scr_imp" })
    }
}
