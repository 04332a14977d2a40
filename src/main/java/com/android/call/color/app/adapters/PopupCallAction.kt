/*
 * Starts a call to the adapter's selected number through startCallIntent. Nothing happens when no
 * number is selected.
 */
package com.android.call.color.app.adapters

import com.android.call.color.app.extensions.startCallIntent
import com.android.call.color.commons.activities.BaseSimpleActivity

class PopupCallAction(
    private val adapter: RecentItemModelAdapter,
) : () -> Unit {

    override fun invoke() {
        adapter.selectedNumber?.let {
            val activity = adapter.activity
            // This cast throws ClassCastException if the activity is not a BaseSimpleActivity.
            val baseSimpleActivity = activity as BaseSimpleActivity
            startCallIntent(baseSimpleActivity, it)
        }
    }
}
