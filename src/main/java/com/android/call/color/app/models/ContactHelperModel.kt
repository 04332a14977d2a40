/*
 * Loads contacts through ContactLoader and adds entries read from a contacts cursor unless
 * "smt_private" is an ignored source. The result is published through contactsState. isRefreshing
 * drops any request made while a load is running.
 */
package com.android.call.color.app.models

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.android.call.color.app.App
import com.android.call.color.commons.extensions.baseConfig
import com.android.call.color.commons.extensions.getContactsCursor
import com.android.call.color.commons.helpers.ContactLoader
import com.android.call.color.commons.models.contacts.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.ContactCursorReader

class ContactHelperModel(application: Application) : AndroidViewModel(application) {
    private var isRefreshing = false

    private val contactsFlow = MutableStateFlow(ArrayList<Contact>())
    val contactsState = contactsFlow.asStateFlow()

    fun refreshItems(callback: (() -> Unit)?) {
        // A call made during a refresh returns at once, and its callback is never invoked.
        if (!isRefreshing) {
            isRefreshing = true
            val application = getApplication<Application>() as App
            // The cursor is closed here only on the ignored-source branch. Otherwise it is handed
            // to ContactCursorReader.
            val cursor = application.getContactsCursor()

            ContactLoader(application).load { contacts ->
                if (!application.baseConfig.ignoredContactSources.contains("smt_private")) {
                    val smsContacts = ContactCursorReader.readContacts(application, cursor)
                    if (smsContacts.isNotEmpty()) {
                        contacts.addAll(smsContacts)
                        // Sorting happens only when extra contacts were added, using Contact's own
                        // ordering.
                        contacts.sort()
                    }
                } else {
                    cursor?.close()
                }

                viewModelScope.launch {
                    contactsFlow.value = contacts
                    withContext(Dispatchers.Main) {
                        callback?.invoke()
                    }
                }

                // The flag is reset right after the launch, so a new refresh can start before this
                // callback runs.
                isRefreshing = false
            }
        }
    }
}
