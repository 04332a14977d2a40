package com.android.call.color.app.fragments.detail_contact

/** A call of a contact's history: the call log entry. */
typealias DetailCallModel = app.audio.CallHistoryEntry
