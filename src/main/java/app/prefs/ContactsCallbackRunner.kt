/*
 * Runnable that, when run, passes the held contact list to the click action.
 */
package app.prefs

import com.android.call.color.commons.models.contacts.Contact
import callbacks.ClickAction

class ContactsCallbackRunner(val callback: ClickAction, val contacts: ArrayList<Contact>) : Runnable {
    override fun run() {
        callback.invoke(contacts)
    }
}
