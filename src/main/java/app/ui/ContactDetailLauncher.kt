/*
 * Opens the contact detail screen for one contact, passing the contact under "contact_key" and its
 * call ids under "call_ids".
 */
package app.ui

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.android.call.color.app.activities.DetailContactActivity
import com.android.call.color.commons.models.contacts.ContactDetail
import com.android.call.color.commons.extensions.launchActivityIntent

import java.util.ArrayList

object ContactDetailLauncher {
    fun openContactDetail(context: FragmentActivity, contact: ContactDetail, callIds: ArrayList<Int>?) {
        val intent = Intent(context, DetailContactActivity::class.java).apply {
            putExtra("contact_key", contact)
            // A null callIds is stored as is; the reader then gets null, not an empty list.
            putIntegerArrayListExtra("call_ids", callIds)
        }
        context.launchActivityIntent(intent)
    }
}
