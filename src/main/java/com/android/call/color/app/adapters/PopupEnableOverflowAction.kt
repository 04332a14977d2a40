/*
 * Turns the row overflow menus back on through the adapter.
 */
package com.android.call.color.app.adapters

class PopupEnableOverflowAction(
    private val adapter: RecentItemModelAdapter,
) : () -> Unit {

    override fun invoke() {
        adapter.updateOverflowVisibility(true)
    }
}
