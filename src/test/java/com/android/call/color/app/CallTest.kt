/*
 * Runs call scenarios against the whole app under Robolectric through AppDriver: an incoming
 * themed call, the in-call buttons, two calls merged into a conference, call screening, and the
 * recents list. Each test starts from emptied stores, a cleared CallRegistry and a new catalog
 * server whose address goes into a system property, and then launches the app. The driver's step
 * commands place calls, add contacts and tap views by id. Its phone reports the calls through
 * describe, which the assertions compare as text of numbers and states in the order the calls
 * came.
 */
package com.android.call.color.app

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.graphics.drawable.BitmapDrawable
import android.os.Vibrator
import android.telecom.CallAudioState
import android.widget.ImageView
import android.widget.TextView
import catalog.CatalogServer
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.activities.CallActivity
import com.android.call.color.app.activities.ConferenceActivity
import com.android.call.color.app.activities.LanguageStartActivity
import com.android.call.color.commons.data.entities.TypeQuery
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.extensions.baseConfig
import com.android.call.color.commons.helpers.MediaFileHelper
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import x6.CallRegistry

/** Jobs 6.1 to 6.3: calls handed to the app by the phone (stubs/phone), from the start. */
@RunWith(RobolectricTestRunner::class)
class CallTest {
    private lateinit var server: CatalogServer
    /**
     * The application is read from Robolectric on each use, because each test gets a new one.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val driver = AppDriver {}

    @Before
    fun start() {
        // Data saved by an earlier test is emptied before launch so it cannot change what this
        // test sees.
        app.emptyStores()
        // The calls of an earlier test's app.
        CallRegistry.calls.clear()
        // CallRegistry is a process-wide object, so its listeners and currentCall are reset along
        // with the list. currentCall is a field of its own and clearing the list does not reset
        // it.
        CallRegistry.listeners.clear()
        CallRegistry.currentCall = null
        // Port 0 lets the server take a free port. Its base URL is set as a property before the
        // app is launched.
        server = CatalogServer.start(0)
        System.setProperty("catalog.base.url", server.baseUrl())
        driver.launch()
        // The call comes in over the app's first screen.
        driver.awaitScreen(LanguageStartActivity::class.java)
    }

    @After
    fun stop() {
        server.stop()
        // The property is cleared so no later test reaches the stopped server.
        System.clearProperty("catalog.base.url")
    }

    /** Theme 4 of the catalog, downloaded and applied as the theme screens do. */
    private fun applyTheme(): ThemeDetail = runBlocking {
        // Downloads theme 4's detail with the download query, takes the flow's first value and
        // marks theme 4 active. The non-null assertion fails the test if the download yields
        // nothing.
        val c = app.appComponent
        val theme = c.themeRepository.downloadThemeDetail(app.storeListedTheme(4), TypeQuery.IS_DOWNLOAD).first()!!
        c.themeRepository.updateActiveTheme(4)
        theme
    }

    /**
     * Fails with a null-pointer error if there is no current screen or it has no view with that
     * id.
     */
    private fun text(id: Int) = driver.current!!.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun incomingCallShowsTheThemedScreenAndClosesWhenEnded() {
        // The theme is applied before the call, so the call screen is built with its avatar.
        val theme = applyTheme()
        driver.step("call 5551234")
        val screen = driver.current as CallActivity
        assertEquals("5551234", text(R.id.caller_number))
        assertEquals("Incoming call", text(R.id.call_status_label))
        // The theme's avatar file is the caller's avatar.
        val avatar = MediaFileHelper.getAvatarFile(theme.avatar!!.avatarId, theme.avatar!!.avatarFileName)!!
        assertEquals(avatar.path, screen.avatarCallAnimationSrc)
        assertTrue(screen.findViewById<ImageView>(R.id.caller_avatar)!!.drawable is BitmapDrawable)
        // It rings: the phone vibrates (the setting's default) and the call's notification names the caller.
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("5551234", notifications.single().extras.getString(Notification.EXTRA_TITLE))

        driver.step("click call_accept")
        // Accepting the call makes the single call active.
        assertEquals("5551234 active", driver.phone!!.describe())
        assertFalse(vibrator.isVibrating)
        // In call, the status is the call's duration, ticking each second.
        assertTrue(text(R.id.call_status_label).matches(Regex("\\d\\d:\\d\\d")))
        // 2.5 s of looper time is enough for at least two ticks, so the seconds after the colon
        // read 2 or more, as in 00:02.
        driver.settle(2500)
        assertTrue(text(R.id.call_status_label).substringAfter(':').toInt() >= 2)
        driver.step("click call_end")
        assertEquals("", driver.phone!!.describe())
        // The screen does not close at once, so 4 s of looper time pass before the check that it
        // is finishing.
        driver.settle(4000)
        assertTrue(screen.isFinishing)
        assertFalse(driver.current is CallActivity)
    }

    @Test
    fun muteSpeakerHoldAndKeysReachTheCall() {
        driver.step("call 5551234")
        driver.step("click call_accept")
        val phone = driver.phone!!
        val screen = driver.current!!
        driver.step("click call_toggle_microphone")
        // Mute is checked on the phone's audio state and on the button's activated state.
        assertTrue(phone.audioState.isMuted)
        assertTrue(screen.findViewById<ImageView>(R.id.call_toggle_microphone)!!.isActivated)
        // The speaker button follows the route the phone reports back.
        driver.step("click call_toggle_speaker")
        // Each speaker tap switches between speaker and earpiece. The button's state is checked
        // after the phone has changed its route.
        assertEquals(CallAudioState.ROUTE_SPEAKER, phone.audioState.route)
        assertTrue(screen.findViewById<ImageView>(R.id.call_toggle_speaker)!!.isActivated)
        driver.step("click call_toggle_speaker")
        assertEquals(CallAudioState.ROUTE_EARPIECE, phone.audioState.route)
        assertFalse(screen.findViewById<ImageView>(R.id.call_toggle_speaker)!!.isActivated)
        // Hold is a toggle: the first tap holds the call and the status label reads On hold, and
        // the second tap makes the call active again.
        driver.step("click call_toggle_hold")
        assertEquals("5551234 on hold", phone.describe())
        assertEquals("On hold", text(R.id.call_status_label))
        driver.step("click call_toggle_hold")
        assertEquals("5551234 active", phone.describe())
        driver.step("click call_dialpad")
        driver.step("click dialpad_5_holder")
        driver.step("click dialpad_hashtag_holder")
        // Each key sends a tone to the call and also echoes into the dialpad input, so both read
        // 5# after 5 and then hash.
        assertEquals("5#", phone.tones.toString())
        assertEquals("5#", text(R.id.dialpad_input))
    }

    @Test
    fun twoCallsMergeIntoAConferenceWhoseCallsAreManaged() {
        // The contacts permission lets the screens show the names Ann and Bob, which come from the
        // contacts added next.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        driver.step("contact 5551234 Ann")
        driver.step("contact 5550111 Bob")
        driver.step("call 5551234")
        driver.step("click call_accept")
        driver.step("call 5550111")
        driver.step("click call_accept")
        val phone = driver.phone!!
        // The second accepted call puts the first on hold.
        assertEquals("5551234 on hold, 5550111 active", phone.describe())
        driver.step("click call_merge")
        // Merging adds a conference entry to the phone's calls, and both calls are active within
        // it.
        assertEquals("5551234 active, 5550111 active, conference active", phone.describe())
        driver.step("click call_manage")
        val screen = driver.current as ConferenceActivity
        // The conference list binds its rows after a delay, so one second of looper time passes
        // before the first two rows are read.
        driver.settle(1000)
        val rows = screen.findViewById<RecyclerView>(R.id.conference_calls_list)!!
        val names = (0..1).map { rows.getChildAt(it).findViewById<TextView>(R.id.item_conference_call_name)!!.text.toString() }
        // The rows list Bob before Ann, the reverse of the order the calls came in.
        assertEquals(listOf("Bob", "Ann"), names)
        // Splitting a call off a conference of two ends the conference and holds the other call.
        driver.step("click item_conference_call_split 0")
        assertEquals("5551234 on hold, 5550111 active", phone.describe())
        assertTrue(screen.isFinishing)
        // The call screen under it shows Bob's number again, which the conference had hidden.
        driver.settle(1000)
        assertEquals(android.view.View.VISIBLE, driver.current!!.findViewById<TextView>(R.id.caller_number)!!.visibility)
        // The number line adds the contact's phone type, here Mobile, after the number.
        assertEquals("5550111 - Mobile", text(R.id.caller_number))
    }

    @Test
    fun screeningRejectsABlockedNumberAndLetsOthersRing() {
        // The blocked number is stored with a dash and the call comes without one. The screening
        // must match them anyway, so 555-0100 blocks 5550100.
        driver.step("block 555-0100")
        driver.step("call 5550100")
        // A rejected call never rings: it is recorded in rejected, the phone holds no call and no
        // call screen opens.
        assertEquals(listOf("5550100"), driver.phone!!.rejected)
        assertEquals("", driver.phone!!.describe())
        assertFalse(driver.current is CallActivity)
        driver.step("call 5551234")
        assertEquals("5551234 ringing", driver.phone!!.describe())
        assertTrue(driver.current is CallActivity)
        // With unknown numbers blocked, only a contact's number rings.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // With the flag set straight in the config, 5550199 is no contact and is rejected, while
        // 5550111 is Ann's and rings beside the 5551234 call still ringing from before.
        app.baseConfig.blockUnknownNumbers = true
        driver.step("contact 5550111 Ann")
        driver.step("call 5550199")
        driver.step("call 5550111")
        driver.settle(1000)
        assertEquals(listOf("5550100", "5550199"), driver.phone!!.rejected)
        assertEquals("5551234 ringing, 5550111 ringing", driver.phone!!.describe())
    }

    /** Job 2.6: the calls that ended (one declined, one answered) are listed in the caller home's recents tab, newest first. */
    @Test
    fun endedCallsAreListedInTheRecentsTab() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
        val roles = shadowOf(app.getSystemService(android.app.role.RoleManager::class.java))
        // Both roles are held and both permissions granted before the calls are made, so the
        // recents tab has the log and contacts it reads.
        roles.addHeldRole(android.app.role.RoleManager.ROLE_DIALER)
        roles.addHeldRole(android.app.role.RoleManager.ROLE_CALL_SCREENING)
        driver.step("call 5550177")
        driver.step("click call_decline")
        driver.step("call 5550188")
        driver.step("click call_accept")
        driver.step("click call_end")
        driver.step("open com.android.call.color.app.activities.MainActivity")
        // open starts the named activity, and tab selects the tab at index 1 of main_tabs_holder.
        driver.step("tab main_tabs_holder 1")
        val texts = driver.texts()
        // indexOf gives -1 for a missing text. Requiring 5550188's index in 0 until 5550177's
        // index checks that both are shown and that the later call comes first. The whole text
        // list is the failure message.
        assertTrue(texts.toString(), texts.indexOf("5550188") in 0 until texts.indexOf("5550177"))
    }
}
