package com.android.call.color.app

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.fragments.main.ContactsFragment
import com.android.call.color.app.fragments.main.RecentsFragment
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class PhoneTabsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun phone() {
        setupPhoneProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG)
    }

    private fun texts(list: RecyclerView): List<String> {
        repeat(30) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).flatMap { i ->
            val row = list.getChildAt(i)
            listOfNotNull(row as? TextView, row.findViewById(com.callerscreen.colorphone.themes.callflash.R.id.item_contact_name),
                row.findViewById(com.callerscreen.colorphone.themes.callflash.R.id.item_recents_name)).map { it.text.toString() }
        }
    }

    @Test
    fun contactsTabListsThePhonesContacts() {
        addContact(app, "Zoe Park", "5550100")
        addContact(app, "Anna Lee", "5550111")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = ContactsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(listOf("A", "Anna Lee", "Z", "Zoe Park"), texts(fragment.binding.fragmentList))
    }

    @Test
    fun recentsTabListsTheCallLog() {
        addContact(app, "Anna Lee", "5550111")
        addCall(app, "5550111", 1, date = 1_000_000L)
        addCall(app, "5550199", 3, date = 2_000_000L)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = RecentsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(listOf("5550199", "Anna Lee"), texts(fragment.binding.recentsList))
    }
}
