/*
 * Handles a back tap by giving the fragment's actionWithAds a new BackNavigationAction; the
 * clicked view is ignored.
 */
package com.android.call.color.app.fragments.detail_contact

import android.view.View

class BackClickListener(private val fragment: DetailContactFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val defaultIndex = DetailContactFragment.Companion.defaultIndex
        fragment.actionWithAds(BackNavigationAction(fragment))
    }
}
