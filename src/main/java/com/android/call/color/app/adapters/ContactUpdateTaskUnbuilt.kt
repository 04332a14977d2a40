// The kinds of ContactUpdateTask whose code cannot be built yet (see build/excluded.txt and the README):
// the contacts lists' shortcut kinds need ContactsAdapter and the shortcut callbacks.
package com.android.call.color.app.adapters

import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import com.android.call.color.commons.models.contacts.Contact

internal class ContactUpdateTaskUnbuilt(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any,
    private val image: Any,
    private val target: Any
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val adapter = owner as ContactsAdapter
                val contact = payload as Contact
                val bitmap = image as Bitmap
                val manager = target as ShortcutManager
                adapter.activity.handlePermission(9, ContactShortcutCallback(adapter, contact, bitmap, manager))
            }
            else -> {
                val adapter = owner as ContactsItemModelAdapter
                val contact = payload as Contact
                val bitmap = image as Bitmap
                val manager = target as ShortcutManager
                adapter.activity.handlePermission(9, ContactItemShortcutCallback(adapter, contact, bitmap, manager))
            }
        }
    }
}
