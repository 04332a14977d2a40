/*
 * Hides the row overflow menus through the adapter's visibility setting.
 */
package com.android.call.color.app.adapters

class PopupDisableOverflowAction(
    private val adapter: RecentItemModelAdapter,
) : () -> Unit {

    override fun invoke() {
        adapter.updateOverflowVisibility(false)
    }
}
