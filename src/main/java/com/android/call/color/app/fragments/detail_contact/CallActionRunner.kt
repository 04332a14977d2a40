/*
 * Places a call to the stored number through startCall, using the fragment's host activity, when
 * invoked as a function.
 */
package com.android.call.color.app.fragments.detail_contact

import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.startCall

class CallActionRunner(private val fragment: DetailContactFragment, private val number: String) : () -> Unit {

    /**
     * Does nothing if the fragment has no activity or its activity is not a BaseActivity.
     */
    override operator fun invoke() {
        (fragment.activity as? BaseActivity)?.let { startCall(null, it, number) }
    }
}
