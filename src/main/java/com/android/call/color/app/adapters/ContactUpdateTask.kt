/*
 * Fills a conference-call row with the contact's name and picture when run. The constructor
 * arguments are untyped, and their meaning depends on kind.
 */
package com.android.call.color.app.adapters

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.binding.ContactItemBinding2
import com.android.call.color.commons.helpers.ContactImageHelper
import com.android.call.color.commons.views.MyTextView
import com.callerscreen.colorphone.themes.callflash.R
import app.audio.ContactInfo

// Shared runnable; kind selects which of the deferred actions runs.
internal class ContactUpdateTask(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any,
    private val image: Any,
    private val target: Any
) : Runnable {
    override fun run() {
        // Only kind 0 has a branch, so any other kind makes run do nothing. A wrong argument type
        // for kind 0 throws ClassCastException.
        when (kind) {
            0 -> {
                val binding = owner as ContactItemBinding2
                val contact = payload as ContactInfo
                val adapter = image as ConferenceCallsAdapter
                val view = target as View
                val textView = binding.itemContactImage as MyTextView
                var name = contact.name
                // An empty name is replaced only for the text. For example, the name "" shows the
                // unknown_caller string.
                if (name.isEmpty()) {
                    name = view.context.getString(R.string.unknown_caller)
                }
                textView.text = name
                val helper = ContactImageHelper(adapter.activity)
                val imageView = binding.dragHandleIcon as ImageView
                // The original contact.name, which may be empty, is passed here rather than the
                // replaced text, with ic_person_vector as the fallback drawable.
                helper.loadImage(
                    contact.imageUri,
                    imageView,
                    contact.name,
                    ContextCompat.getDrawable(adapter.activity, R.drawable.ic_person_vector)
                )
            }
        }
    }
}
