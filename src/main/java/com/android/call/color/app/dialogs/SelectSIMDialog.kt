/*
 * Creating this class builds and shows a SIM picker. It adds one radio button per SIM account,
 * wires the confirm button, and shows the view through showDialogWithActions. The public dialog
 * and simSelected fields are state that the listener objects can reach, because each of them is
 * given this instance.
 */
package com.android.call.color.app.dialogs

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.android.call.color.app.activities.ActionClickListener
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.createDialogBuilder
import com.android.call.color.commons.extensions.showDialogWithActions
import com.callerscreen.colorphone.themes.callflash.R
import dialogs.ShowListener
import dialogs.SimDismissListener
import dialogs.SimSelectClickListener
import util.getSimAccounts

class SelectSIMDialog(
    val activity: BaseActivity,
    val phoneNumber: String,
    onDismiss: () -> Unit,
    val callback: (Any) -> Unit
) {
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the binding must only be used from
     * one thread; it is first created by the access in init.
     */
    val binding = lazy(LazyThreadSafetyMode.NONE, SelectSIMDialogViewBinding1(activity))
    var dialog: AlertDialog? = null
    var simSelected = false

    init {
        binding.value.confirmButton.setOnClickListener(ActionClickListener(this, 6))

        // Radio ids are the zero-based index and labels are one-based, so the first account, named
        // "Work", becomes id 0 with the label "1 - Work".
        activity.getSimAccounts().forEachIndexed { index, simAccount ->
            val radioButton =
                activity.layoutInflater.inflate(R.layout.radio_button, null) as RadioButton
            radioButton.text =
                (index + 1).toString() + " - " + simAccount.displayName
            radioButton.setTextColor(radioButton.resources.getColor(R.color.contentPrimary, null))
            radioButton.id = index
            // Each button's listener holds its own simAccount, so the choice does not depend on
            // the group's checked id.
            radioButton.setOnClickListener(SimSelectClickListener(this, simAccount))
            binding.value.radioGroup.addView(radioButton, RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT))
        }

        val builder = activity.createDialogBuilder()
        activity.showDialogWithActions(
            binding.value.root,
            builder,
            positiveCallback =  SelectSIMDialog41(this)
        )
        // The onDismiss passed to the constructor goes to SimDismissListener together with this
        // instance.
        dialog?.setOnDismissListener(SimDismissListener(this,onDismiss))
        dialog?.setOnShowListener(ShowListener(this, 0))
    }
}
