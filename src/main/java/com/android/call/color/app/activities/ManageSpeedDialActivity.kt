package com.android.call.color.app.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.ScreenNames
import app.audio.DialpadKey
import app.util2.ActivityUtils
import com.android.call.color.app.adapters.ContactsItemModelAdapter
import com.android.call.color.app.adapters.SpeedDialAdapter
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.createDialogBuilder
import com.android.call.color.commons.helpers.ContactLoader
import com.android.call.color.commons.models.contacts.Contact
import com.android.call.color.commons.views.MyRecyclerView
import com.callerscreen.colorphone.themes.callflash.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import listeners.SpeedDialRemoveListener
import listitems.ContactListItem

/**
 * The speed dials (from the call settings): keys 1 to 9, each set to a contact of the phone by a tap
 * and cleared through the list's selection; they are stored under `speed_dial`, where the dialpad's
 * held digit reads them.
 */
class ManageSpeedDialActivity : BaseActivity(), SpeedDialRemoveListener {
    override val screen: String get() = ScreenNames.MANAGE_SPEED_DIAL
    override val context: Context get() = this

    var speedDialValues = ArrayList<DialpadKey>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_speed_dial)
        requireViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        val stored: ArrayList<DialpadKey>? = Gson().fromJson(ActivityUtils.getConfig(this).prefs.getString("speed_dial", null), object : TypeToken<ArrayList<DialpadKey>>() {}.type)
        speedDialValues = ArrayList((1..9).map { id -> stored?.firstOrNull { it.id == id } ?: DialpadKey(id) })
        updateAdapter()
    }

    /** Stores the speed dials and lists them again. */
    fun updateSpeedDial() {
        ActivityUtils.getConfig(this).prefs.edit().putString("speed_dial", Gson().toJson(speedDialValues)).apply()
        updateAdapter()
    }

    private fun updateAdapter() {
        val list = requireViewById<MyRecyclerView>(R.id.speed_dial_list)
        list.adapter = SpeedDialAdapter(this, speedDialValues, this, list) { pickContact(it as DialpadKey) }
    }

    /** Lists the phone's contacts that have a number; the one tapped becomes [key]'s speed dial (its first number). */
    private fun pickContact(key: DialpadKey) {
        val list = MyRecyclerView(this).apply { layoutManager = LinearLayoutManager(context) }
        val contacts: MutableList<Any> = ContactLoader(this).getContacts().filter { it.phoneNumbers.isNotEmpty() }.map { ContactListItem(it) }.toMutableList()
        val dialog = createDialogBuilder().setTitle(R.string.manage_speed_dial).setView(list).show()
        list.adapter = ContactsItemModelAdapter(this, contacts, list, null, { contact ->
            contact as Contact
            key.displayName = contact.nameToDisplay
            key.number = contact.phoneNumbers.first().value
            dialog.dismiss()
            updateSpeedDial()
        })
    }
}
