package app.selection

import com.android.call.color.app.adapters.RecentItemModelAdapter

/** The ids of the selected calls, with the calls grouped under them. */
val RecentItemModelAdapter.allSelectedIds: List<Int>
    get() = selectedRecents.flatMap { it.entry.rawIds + it.entry.id }
