package com.android.call.color.app.dialogs

import android.view.View
import android.widget.CheckBox
import android.widget.RadioGroup
import com.android.call.color.commons.activities.BaseActivity
import com.callerscreen.colorphone.themes.callflash.R

/** The views of dialog_select_sim: the SIMs to pick from and the "remember" choice. */
class SelectSimBinding(val root: View, val radioGroup: RadioGroup, val rememberSim: CheckBox, val confirmButton: View)

/** Inflates the SIM picker's layout (the initializer of SelectSIMDialog.binding). */
class SelectSIMDialogViewBinding1(private val activity: BaseActivity) : () -> SelectSimBinding {
    override fun invoke(): SelectSimBinding {
        val root = activity.layoutInflater.inflate(R.layout.dialog_select_sim, null, false)
        return SelectSimBinding(root, root.requireViewById(R.id.select_sim_radio_group), root.requireViewById(R.id.select_sim_remember), root.requireViewById(R.id.select_sim_remember_holder))
    }
}

/** Keeps the shown dialog, so that picking a SIM can close it. */
class SelectSIMDialog41(private val owner: SelectSIMDialog) : (androidx.appcompat.app.AlertDialog) -> Unit {
    override fun invoke(dialog: androidx.appcompat.app.AlertDialog) {
        owner.dialog = dialog
    }
}
