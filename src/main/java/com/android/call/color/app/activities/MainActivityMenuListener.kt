/*
 * Maps main-screen toolbar menu selections to actions. It returns true for the three handled item
 * ids and false for any other, so the framework can pass that item on.
 */
package com.android.call.color.app.activities

import android.content.Intent
import android.provider.ContactsContract
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.android.call.color.app.extensions.startIntentSafely
import com.callerscreen.colorphone.themes.callflash.R
import app.analytics.AnalyticsEvents

class MainActivityMenuListener(private val activity: MainActivity) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The item!! assumes the toolbar never passes null; a null item throws here.
        when (item!!.itemId) {

            R.id.create_new_contact -> {
                activity.pushActionEvent("click", AnalyticsEvents.CREATE_NEW_CONTACT)

                Intent().apply {
                    action = Intent.ACTION_INSERT
                    data = ContactsContract.Contacts.CONTENT_URI
                    // The insert-contact intent is launched with request code 2 only after its
                    // action and data are set inside apply.
                    startIntentSafely(activity, this, 2)
                }
            }

            // Settings and search both go through actionWithAds, using callbacks built from the
            // activity.
            R.id.settings -> activity.actionWithAds(setupOptionsMenuSettings(activity))

            R.id.item_search -> activity.actionWithAds(setupOptionsMenuSearch(activity))

            else -> return false
        }
        return true
    }
}
