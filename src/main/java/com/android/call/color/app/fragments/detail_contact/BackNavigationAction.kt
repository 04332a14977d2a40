/*
 * Wraps the detail fragment's navigateBack call in a no-argument function object.
 */
package com.android.call.color.app.fragments.detail_contact

import utils.navigateBack

class BackNavigationAction(
    private val fragment: DetailContactFragment
) : () -> Unit {

    override fun invoke() {
        fragment.navigateBack()
    }
}
