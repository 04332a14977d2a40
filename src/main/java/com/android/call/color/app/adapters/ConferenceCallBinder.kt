/*
 * Binds one row of the conference call list. It wraps the row view in a binding, loads the call's
 * contact in the background and posts the result back to the row. It also enables two controls
 * according to the call's telecom capabilities. Each control gets a click listener carrying the
 * call, adapter, position and an index of 0 or 1, plus a long-click listener with the same index.
 */
package com.android.call.color.app.adapters

import android.telecom.Call
import android.view.View
import app.ui.binding.ContactItemBinding2
import callcaps.CallCapabilities
import com.android.call.color.app.helpers.ContactHelper
import itemview.CallItemClickListener
import itemview.ContactLongClickListener

class ConferenceCallBinder(
    val call: Call,
    val adapter: ConferenceCallsAdapter,
    val position: Int,
) : (View, Int) -> Unit {
    override fun invoke(view: View, index: Int) {
        val binding = ContactItemBinding2.bindConferenceCall(view)
        val context = view.context
        // The contact arrives in a callback, so the update is posted to the root view, which runs
        // it on that view's UI thread.
        ContactHelper.load(context, call) { contact ->
            binding.root.post(ContactUpdateTask(0, binding, contact, adapter, view))
        }
        val enableFirst = CallCapabilities.supports(
            call,
            Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE
        )
        val enabledSecond = CallCapabilities.supports(
            call,
            Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE
        )
        // A control whose capability is missing is disabled and drawn at quarter opacity. Because
        // it is disabled, it does not receive clicks, even though its listeners are still set.
        binding.itemContactName.apply {
            isEnabled = enableFirst
            alpha = if (enableFirst) 1f else 0.25f
            setOnClickListener(CallItemClickListener(call, adapter, position, 0))
            setOnLongClickListener(ContactLongClickListener(binding, 0))
        }
        binding.itemContactHolder.apply {
            isEnabled = enabledSecond
            alpha = if (enabledSecond) 1F else 0.25F
            setOnClickListener(CallItemClickListener(call, adapter, position, 1))
            setOnLongClickListener(ContactLongClickListener(binding, 1))
        }
    }
}
