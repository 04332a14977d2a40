package com.android.call.color.app.models

/** A call of the recents list: the call log entry (one class under both names the code uses). */
typealias RecentCall = app.audio.CallHistoryEntry
