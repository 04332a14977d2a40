/*
 * Fills the phone's contacts and call log through the start helpers, grants the read permissions,
 * then builds MainActivity and checks what its tabs show. The tests cover the sorted contacts with
 * letter headers, recents newest first, the missed-call badge and a call's duration. They also
 * cover back closing the search, the requests for the dialer and call-screening roles, and the
 * security warning dialog that comes back on resume. texts() waits for the lists by sleeping and
 * idling the main looper, then lays the RecyclerView out at a fixed size so its rows exist before
 * it reads the name views. Fragments are reached through ActivityUtils.getCurrentFragment with
 * argument 3.
 */
package com.android.call.color.app

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.view.View
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.ActivityUtils
import com.android.call.color.app.activities.MainActivity
import com.android.call.color.app.fragments.main.ContactsFragment
import com.android.call.color.app.fragments.main.RecentsFragment
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.addCall
import start.addContact
import start.setupPhoneProviders
import java.time.Duration

/** The caller home's contacts and recents tabs (MainActivity) list what is on the phone. */
@RunWith(RobolectricTestRunner::class)
class PhoneTabsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun phone() {
        // The providers are set up before the permissions are granted and before any test adds
        // contacts or calls.
        setupPhoneProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG)
    }

    private fun texts(list: RecyclerView): List<String> {
        // Thirty rounds of a real 50 ms sleep, which gives other threads time, and 50 ms of
        // main-looper time, which runs posted work, so about 1.5 s in total.
        repeat(30) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Without measure and layout the RecyclerView has no attached rows and childCount would be
        // 0; 480 by 2000 pixels leaves room for every row in these tests.
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).flatMap { i ->
            val row = list.getChildAt(i)
            // A row that is itself a TextView, such as a letter header, counts as its own text;
            // listOfNotNull drops whichever of the two name views a row lacks.
            listOfNotNull(row as? TextView, row.findViewById(com.callerscreen.colorphone.themes.callflash.R.id.item_contact_name),
                row.findViewById(com.callerscreen.colorphone.themes.callflash.R.id.item_recents_name)).map { it.text.toString() }
        }
    }

    private fun tab(activity: MainActivity, index: Int) = activity.binding.mainTabsHolder.getTabAt(index)!!.select()

    @Test
    fun contactsTabListsThePhonesContacts() {
        addContact(app, "Zoe Park", "5550100")
        addContact(app, "Anna Lee", "5550111")
        // Opened as the suggestions' home button opens it: on the Themes page, while the bar still holds tab 0.
        val home = Intent(app, MainActivity::class.java).putExtra("open_main", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        // Tab 0 is selected explicitly because the bar still holds tab 0 while the Themes page
        // shows.
        tab(activity, 0)
        val fragment = ActivityUtils.getCurrentFragment(activity, 3) as ContactsFragment
        // Anna is added second but listed first: the names are sorted, each under its initial's
        // header.
        assertEquals(listOf("A", "Anna Lee", "Z", "Zoe Park"), texts(fragment.binding.fragmentList))
        val label = activity.binding.mainTabsHolder.getTabAt(0)!!.customView!!.findViewById<TextView>(com.callerscreen.colorphone.themes.callflash.R.id.tab_item_label)
        // The selected tab's label takes the primary color.
        assertEquals(activity.getColor(com.callerscreen.colorphone.themes.callflash.R.color.primary), label!!.currentTextColor)
    }

    @Test
    fun backClosesTheOpenedSearchBeforeLeavingTheHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tab(activity, 0)
        val menu = activity.binding.mainMenu
        // Triggers the search menu item as a tap would, which opens the search holder.
        menu.getToolbar().menu.performIdentifierAction(com.callerscreen.colorphone.themes.callflash.R.id.item_search, 0)
        assertEquals(View.VISIBLE, menu.binding.searchHolder.visibility)
        // Back closes the search and brings the title back, and the activity must not finish.
        activity.onBackPressed()
        assertEquals(View.VISIBLE, menu.binding.titleHolder.visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun recentsTabListsTheCallLogAndCountsMissedCalls() {
        addContact(app, "Anna Lee", "5550111")
        // Types follow the Android call log, where 1 is an incoming call and 3 a missed one, so
        // the badge counts one missed call.
        addCall(app, "5550111", 1, date = 1_000_000L)
        addCall(app, "5550199", 3, date = 2_000_000L)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val badge = activity.binding.mainTabsHolder.getTabAt(1)!!.customView!!.findViewById<TextView>(com.callerscreen.colorphone.themes.callflash.R.id.tab_badge)
        assertEquals("1", badge!!.text.toString())
        tab(activity, 1)
        val fragment = ActivityUtils.getCurrentFragment(activity, 3) as RecentsFragment
        // The call at 2,000,000 comes first; the unknown number shows as its digits, and the known
        // one as its contact's name.
        assertEquals(listOf("5550199", "Anna Lee"), texts(fragment.binding.recentsList))
    }

    @Test
    fun recentsRowShowsTheDurationOfAnAnsweredCall() {
        // 65 seconds is 1 minute and 5 seconds, which the row shows as "01:05".
        addCall(app, "5550111", 1, duration = 65)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tab(activity, 1)
        val fragment = ActivityUtils.getCurrentFragment(activity, 3) as RecentsFragment
        // Called only for its wait and layout, so that child 0 exists below.
        texts(fragment.binding.recentsList)
        val duration = fragment.binding.recentsList.getChildAt(0).findViewById<TextView>(com.callerscreen.colorphone.themes.callflash.R.id.item_recents_duration)!!
        assertEquals(View.VISIBLE, duration.visibility)
        assertEquals("01:05", duration.text.toString())
    }

    @Test
    fun untilItIsTheDefaultCallerAppTheHomeAsksForTheRoles() {
        // Both roles are available but neither is held, which is why the set-default overlay
        // covers the screen.
        val roles = shadowOf(app.getSystemService(RoleManager::class.java))
        roles.addAvailableRole(RoleManager.ROLE_DIALER)
        roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(View.VISIBLE, activity.binding.overLayoutSetDefault.visibility)
        assertEquals(View.GONE, activity.binding.navHost.visibility)
        activity.binding.layoutSetDefault.btnSetDefault.performClick()
        // The dialer role is asked for first; the call-screening request only comes after the
        // dialer result is OK and the role is held.
        val dialer = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RoleManager.ROLE_DIALER, dialer.intent.getStringExtra(Intent.EXTRA_ROLE_NAME))
        roles.addHeldRole(RoleManager.ROLE_DIALER)
        shadowOf(activity).receiveResult(dialer.intent, Activity.RESULT_OK, null)
        val callerId = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RoleManager.ROLE_CALL_SCREENING, callerId.intent.getStringExtra(Intent.EXTRA_ROLE_NAME))
        roles.addHeldRole(RoleManager.ROLE_CALL_SCREENING)
        shadowOf(activity).receiveResult(callerId.intent, Activity.RESULT_OK, null)
        // Pause and resume make the screen check the roles again, and with both held the overlay
        // is gone.
        controller.pause().resume()
        assertEquals(View.GONE, activity.binding.overLayoutSetDefault.visibility)
        assertEquals(View.VISIBLE, activity.binding.navHost.visibility)
    }

    @Test
    fun aCopyNotInstalledFromTheStoreShowsTheSecurityWarningOnEachResume() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Idling runs the work posted during setup, which adds the warning dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("VerifyUpdateDialog") as DialogFragment
        assertEquals("Security warning", dialog.requireView().findViewById<TextView>(com.callerscreen.colorphone.themes.callflash.R.id.tv_title)!!.text.toString())
        dialog.requireView().findViewById<View>(com.callerscreen.colorphone.themes.callflash.R.id.tv_download)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Download opens the store app's page.
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        // The click dismisses the dialog, so its tag is no longer found.
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("VerifyUpdateDialog"))
        // The warning comes back on the next resume, not only on the first.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("VerifyUpdateDialog") != null)
    }
}
