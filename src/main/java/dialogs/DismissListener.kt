/*
 * When a dialog is dismissed, forwards the dismissal to the owner dialog selected by the integer
 * type. Types 0, 1, 3 and 4 each map to a specific dialog class, and other values do nothing.
 */
package dialogs

import android.content.DialogInterface
import com.android.call.color.app.dialogs.CallScreenDialog
import com.android.call.color.app.dialogs.UnlockThemeDialog
import com.android.call.color.app.dialogs.VerifyUpdateDialog
import com.android.call.color.app.dialogs.WriteSettingsDialog

class DismissListener(
    private val owner: Any,
    private val type: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when(type) {
            // Each cast throws ClassCastException if owner is not the class that matches its type.
            0->(owner as CallScreenDialog).dismiss()
            1->(owner as UnlockThemeDialog).dismiss()
            3->(owner as VerifyUpdateDialog).dismiss()
            4->(owner as WriteSettingsDialog).dismiss()
        }
    }

}
