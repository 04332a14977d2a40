package com.android.call.color.app.activities

import android.view.View

/**
 * One click listener shared by many screens. Kind picks the branch, and target must be the type
 * that branch casts to, or a ClassCastException is thrown.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
        }
    }
}
