package com.android.call.color.app.dialogs

/** The grouped calls' list: the calls' adapter of the contact detail, under the name GroupedCallsDialog uses. */
typealias CallItemAdapter = com.android.call.color.app.adapters.HistoryAdapter
