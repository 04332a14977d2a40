/*
 * On dismissal, runs the callback only when no SIM was chosen, as tracked by the owner's
 * simSelected flag. It then dismisses the owner's dialog.
 */
package dialogs

import android.content.DialogInterface
import com.android.call.color.app.dialogs.SelectSIMDialog

class SimDismissListener(
    private val owner: SelectSIMDialog,
    private val onDismissCallback: () -> Unit
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!owner.simSelected) {
            onDismissCallback()
        }
        owner.dialog?.dismiss()
    }

}
