/*
 * Opens the dialer with the selected number as a tel: URI, then ends action mode. A null number
 * skips both steps.
 */
package com.android.call.color.app.adapters

import app.util2.ActivityUtils

class PopupDialAction(
    private val adapter: RecentItemModelAdapter,
) : () -> Unit {

    override fun invoke() {
        adapter.selectedNumber?.let {
            ActivityUtils.getIntentHelper(adapter.activity).dial("tel:$it")
            adapter.finishActionMode()
        }
    }
}
