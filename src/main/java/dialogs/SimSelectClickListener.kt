/*
 * Handles a tap on one SIM entry. It marks the selection as made, optionally saves the choice,
 * passes the account handle to the owner's callback and closes the dialog. Setting simSelected
 * before dismissing keeps SimDismissListener from running its no-selection callback.
 */
package dialogs

import android.content.ComponentName
import android.view.View
import app.audio.SimInfo
import models.PhoneAccountKey
import com.android.call.color.app.dialogs.SelectSIMDialog
import com.google.gson.Gson
import extensions.config
import android.telecom.PhoneAccountHandle

class SimSelectClickListener(
    private val owner: SelectSIMDialog,
    private val simAccount: SimInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val account: PhoneAccountHandle = simAccount.handle
        owner.simSelected = true
        if (owner.binding.value.rememberSim.isChecked) {
            // remember the chosen account for this number, stored as JSON
            val config = owner.activity.config
            val number = owner.phoneNumber
            val editor = config.prefs.edit()
            // There is one preference per phone number. For example, number 12345 gives the key
            // remember_sim_12345, and a later choice for the same number overwrites it.
            val key = "remember_sim_$number"
            val componentName: ComponentName = account.componentName
            val packageName = componentName.packageName
            val className = componentName.className
            val id = account.id
            val phoneAccountKey = PhoneAccountKey(packageName, className, id)
            // apply() writes asynchronously, so the callback below does not wait for the write to
            // reach disk.
            editor.putString(key, Gson().toJson(phoneAccountKey)).apply()
        }
        owner.callback(account)
        owner.dialog?.dismiss()
    }

}
