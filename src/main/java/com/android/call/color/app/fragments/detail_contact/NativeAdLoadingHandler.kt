/*
 * Makes the detail screen's native ad container visible each time it is invoked, whatever flag it
 * receives.
 */
package com.android.call.color.app.fragments.detail_contact

import android.view.View

class NativeAdLoadingHandler(private val fragment: DetailContactFragment) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isStart: Boolean) {
        fragment.binding.nativeAdLayout.root.visibility = View.VISIBLE
    }
}
