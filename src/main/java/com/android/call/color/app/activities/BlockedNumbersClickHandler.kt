package com.android.call.color.app.activities

import com.android.call.color.commons.dialogs.BlockedNumberDialog
import com.android.call.color.commons.models.BlockedNumber

/** A tapped blocked number opens the dialog that edits it. */
class BlockedNumbersClickHandler(private val activity: ManageBlockedNumbersActivity) : (Any) -> Unit {
    override fun invoke(item: Any) {
        BlockedNumberDialog(activity, item as BlockedNumber, activity.addOrEditBlockedNumberCallback())
    }
}
