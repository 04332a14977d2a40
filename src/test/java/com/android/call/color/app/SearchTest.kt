/*
 * Seeds two contacts into fake providers, opens SearchActivity and types into its search field,
 * then reads the result rows after pumping the looper and laying out the list. A match ignores
 * case and can start mid-name. A result that is opened starts DetailContactActivity with the
 * contact as a parcelable and is kept as a recent search. That entry shows when the field is
 * cleared and can be removed again. A search menu item fires an insert intent.
 */
package com.android.call.color.app

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.activities.DetailContactActivity
import com.android.call.color.app.activities.SearchActivity
import com.android.call.color.commons.models.contacts.ContactDetail
import com.callerscreen.colorphone.themes.callflash.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.addContact
import start.setupPhoneProviders
import java.time.Duration

/** Job 9.1: search contacts by part of their name; an opened contact is kept as a recent search. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * The cast gives access to emptyStores, which is run before each test's data is added.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun phone() {
        app.emptyStores()
        setupPhoneProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        addContact(app, "Anna Lee", "5550111")
        addContact(app, "Zoe Park", "5550100")
    }

    /**
     * Unlike rows, this only pumps the looper and does no layout.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun rows(list: RecyclerView, id: Int): List<String> {
        settle()
        // A height of 2000 leaves room for every row to be bound before the children are read.
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        // requireViewById throws if a row lacks the given text view, which fails the test.
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(id).text.toString() }
    }

    @Test
    fun aSearchInLowerCaseFindsTheName() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        settle()
        // Setting the text fires the field's watcher; "anna" still matches "Anna Lee".
        activity.requireViewById<EditText>(R.id.top_toolbar_search).setText("anna")
        assertEquals(listOf("Anna Lee"), rows(activity.binding.contactsRecyclerView, R.id.item_contact_name))
    }

    @Test
    fun findsAContactByPartOfItsNameAndKeepsTheSearch() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        settle()
        // Nothing searched yet: the code's empty state.
        assertEquals(View.VISIBLE, activity.binding.noHistoryText.visibility)
        assertEquals(activity.getString(R.string.no_history_search), activity.binding.noHistoryText.text.toString())

        activity.requireViewById<EditText>(R.id.top_toolbar_search).setText("nna")
        // "nna" sits inside "Anna Lee" only, so "Zoe Park" is left out.
        assertEquals(listOf("Anna Lee"), rows(activity.binding.contactsRecyclerView, R.id.item_contact_name))

        activity.binding.contactsRecyclerView.getChildAt(0).performClick()
        settle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DetailContactActivity::class.java.name, opened.component?.className)
        // The opened screen gets the contact under "contact_key".
        assertEquals("Anna Lee", opened.getParcelableExtra<ContactDetail>("contact_key")?.nameToDisplay)

        // The search is kept: with the field cleared, it is listed as a recent search.
        activity.requireViewById<EditText>(R.id.top_toolbar_search).setText("")
        // content is the RecyclerView of kept searches, read with the recents row layout's name
        // view.
        val kept = activity.binding.recentSearchSection.content
        assertEquals(listOf("Anna Lee"), rows(kept, R.id.item_recents_name))
        assertEquals(View.GONE, activity.binding.noHistoryText.visibility)
        // A tap on it opens the contact again; its cross removes it (the empty state is back).
        kept.getChildAt(0).performClick()
        assertEquals("Anna Lee", shadowOf(activity).nextStartedActivity.getParcelableExtra<ContactDetail>("contact_key")?.nameToDisplay)
        kept.getChildAt(0).requireViewById<View>(R.id.remove_item).performClick()
        settle()
        // itemCount comes from the adapter, because a removed row may still linger as a child
        // view.
        assertEquals(0, kept.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.binding.noHistoryText.visibility)

        // The search bar's menu: a new contact is made in the phone's contacts app.
        activity.binding.mainMenu.getToolbar().menu.performIdentifierAction(R.id.create_new_contact, 0)
        assertEquals(android.content.Intent.ACTION_INSERT, shadowOf(activity).nextStartedActivity.action)
    }
}
